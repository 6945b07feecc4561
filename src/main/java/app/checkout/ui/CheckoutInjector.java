/*
 * Injection entry point that fills a CheckOutActivity's dependencies.
 */
package app.checkout.ui;

import nl.ah.appie.order.checkout.presentation.CheckOutActivity;

public interface CheckoutInjector {
   void injectCheckout(CheckOutActivity activity);
}
