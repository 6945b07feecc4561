/*
 * Injector used by HiltActivityBase.inject to inject a TripConfirmDialog instance.
 */
package app.hilt.ui;

public interface ActivityInjector {
    void inject(TripConfirmDialog dialog);
}
