/*
 * Scanner activity base that injects itself once. Its constructor registers a
 * ContextAvailableListener, which calls inject when a context becomes available.
 */
package app.giftcard.inject;

import app.camera.BaseScannerActivity;

import nl.ah.appie.component.giftcard.presentation.GiftCardScanActivity;

public abstract class GiftCardScanActivityBase extends BaseScannerActivity {
    public boolean injected = false;

    public GiftCardScanActivityBase() {
        // Registered in the constructor so the listener is in place before the activity receives
        // its context.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final void inject() {
        // Repeat calls do nothing. The component must be a GiftCardScanInjector, and this instance
        // must be a GiftCardScanActivity.
        if (!injected) {
            injected = true;
            ((GiftCardScanInjector) getComponent()).injectActivity((GiftCardScanActivity) this);
        }
    }
}
