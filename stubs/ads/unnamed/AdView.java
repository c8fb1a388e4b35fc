package unnamed;

import android.util.Log;

import com.google.ads.AdRequest;

/**
 * Stand-in for the ad SDK's ad view, which no registry serves: it holds its content view and logs
 * what the ad tasks ask of it.
 */
public class AdView {
	private final AdContentView contentView;

	public AdView(AdContentView contentView) {
		this.contentView = contentView;
	}

	public AdContentView getContentView() {
		return contentView;
	}

	public void refresh() {
		Log.d("AdView", "refresh");
	}

	public void handleFailure(AdRequest.ErrorCode errorCode) {
		Log.d("AdView", "failure " + errorCode);
	}
}
