/*
 * Activity base that runs dependency injection once, when a context first becomes available. The
 * constructor registers a ContextAvailableListener, which calls inject. inject casts the component
 * to CheckoutInjector and passes this activity as a CheckOutActivity.
 */
package app.checkout.ui;

import androidx.lifecycle.ViewModelProvider;

import base.ActivityBase;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import nl.ah.appie.order.checkout.presentation.CheckOutActivity;

public abstract class CheckoutActivityBase extends ActivityBase {
   public boolean injected = false;

   public CheckoutActivityBase() {
      this.addOnContextAvailableListener(new ContextAvailableListener(this));
   }

   // The view models (CheckOutViewModel, shared with the step fragments) come from the application's factories.
   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void inject() {
      // The flag makes any later call a no-op, so the fields are injected only once per instance.
      if(!this.injected) {
         this.injected = true;
         ((CheckoutInjector)this.getComponent()).injectCheckout((CheckOutActivity)this);
      }

   }
}
