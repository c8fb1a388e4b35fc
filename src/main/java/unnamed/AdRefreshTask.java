/*
 * Refreshes an ad view held by a weak reference, so a queued refresh does not keep the view alive;
 * once the view is collected, run only logs.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class AdRefreshTask implements Runnable {
  private WeakReference<AdView> adRef;

  public AdRefreshTask(AdView adView) {
    this.adRef = new WeakReference(adView);
  }

  public final void run() {
    AdView adView = this.adRef.get();
    if (adView == null) {
      com.google.ads.util.a.a("The ad must be gone, so cancelling the refresh timer.");
      return;
    }
    adView.refresh();
  }
}
