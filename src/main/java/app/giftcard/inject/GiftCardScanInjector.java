/*
 * Exposes one injection method for a GiftCardScanActivity; GiftCardScanActivityBase.inject calls
 * it.
 */
package app.giftcard.inject;

import nl.ah.appie.component.giftcard.presentation.GiftCardScanActivity;

public interface GiftCardScanInjector {
    void injectActivity(GiftCardScanActivity activity);
}
