/*
 * Tears down a failed ad load. It stops and destroys the WebView that was loading and finishes the
 * request tracker. When asked to, it also stops the ad view's content view and hides it. It then
 * passes the error code to the ad view's failure handler.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.google.ads.AdRequest;

final class AdFailureCleanupTask
  implements Runnable
{
  final AdLoader loader;
  private final AdView adView;
  private final AdRequestTracker tracker;
  private final WebView webView;
  private final AdRequest.ErrorCode errorCode;
  private final boolean hideContent;
  
  public AdFailureCleanupTask(AdLoader loader, AdView adView, WebView webView, AdRequestTracker tracker, AdRequest.ErrorCode errorCode, boolean hideContent)
  {
    this.loader = loader;
    this.adView = adView;
    this.webView = webView;
    this.tracker = tracker;
    this.errorCode = errorCode;
    this.hideContent = hideContent;
  }

  public final void run()
  {
    this.webView.stopLoading();
    this.webView.destroy();
    this.tracker.finish();
    if (this.hideContent)
    {
      AdContentView adContentView = this.adView.getContentView();
      adContentView.stopLoading();
      // GONE, so the content view takes no layout space.
      adContentView.setVisibility(View.GONE);
    }
    // The failure is reported only after the WebView and the content view have been shut down.
    this.adView.handleFailure(this.errorCode);
  }
}
