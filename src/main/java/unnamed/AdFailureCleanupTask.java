package unnamed;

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
  
  public AdFailureCleanupTask(AdLoader loader, AdView paramAdView, WebView paramWebView, AdRequestTracker paramAdRequestTracker, AdRequest.ErrorCode paramErrorCode, boolean paramBoolean)
  {
    this.loader = loader;
    this.adView = paramAdView;
    this.webView = paramWebView;
    this.tracker = paramAdRequestTracker;
    this.errorCode = paramErrorCode;
    this.hideContent = paramBoolean;
  }

  public final void run()
  {
    // Loading is stopped before destroy() because the web view must not be used after it is
    // destroyed.
    this.webView.stopLoading();
    this.webView.destroy();
    this.tracker.finish();
    if (this.hideContent)
    {
      AdContentView adContentView = this.adView.getContentView();
      adContentView.stopLoading();
      // 8 is View.GONE, so the content view takes no layout space.
      adContentView.setVisibility(8);
    }
    // The failure is reported last, after the web view and tracker are done.
    this.adView.handleFailure(this.errorCode);
  }
}
