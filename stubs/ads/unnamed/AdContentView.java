package unnamed;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the ad SDK's content view, which no registry serves: a plain WebView.
 */
public class AdContentView extends WebView {
	public AdContentView(Context context) {
		super(context);
	}
}
