/*
 * Callback set for overlay lifecycle events, plus an integer progress report.
 */
package ads.overlay;

public interface OverlayCallbacks {
   void onOverlayClosed();

   void onOverlayReady();

   void onOverlayShown();

   void onOverlayDismissed();

   void onOverlayError();

   void onOverlayProgress(int progress);
}
