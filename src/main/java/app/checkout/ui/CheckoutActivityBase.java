package app.checkout.ui;

import base.ActivityBase;

import nl.ah.appie.order.checkout.presentation.CheckOutActivity;

/**
 * Injects dependencies when the context first becomes available.
 */
public abstract class CheckoutActivityBase extends ActivityBase {
   public boolean injected = false;

   public CheckoutActivityBase() {
      this.addOnContextAvailableListener(new ContextAvailableListener(this));
   }

   @Override
   public final void inject() {
      // The flag keeps repeated context callbacks from injecting twice.
      if(!this.injected) {
         this.injected = true;
         ((CheckoutInjector)this.getComponent()).injectCheckout((CheckOutActivity)this);
      }

   }
}
