/*
 * Declares the single call that supplies a checkout activity's injected dependencies.
 */
package app.belbetor.checkout;

import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity;

public interface CheckoutActivityInjector {
    void inject(BelbetorCheckoutActivity activity);
}
