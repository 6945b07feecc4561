/*
 * Gives DisclaimerFragment, a themed bottom sheet, Hilt injection. It builds the component manager
 * lazily under a lock, and on the first onAttach it wraps the host context and injects through
 * WrapperInjector. getContext, the layout inflater and the default view-model factory are routed
 * through Hilt wrappers. The wrapper and the injected flag are set once per instance and never
 * reset.
 */
package app.ui.wrappers2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.ThemedBottomSheetFragment;

public abstract class HiltBaseWrapper extends ThemedBottomSheetFragment implements dagger.hilt.internal.GeneratedComponentManager {
   public android.content.ContextWrapper componentContextWrapper;
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
   /**
    * Lock for the double-checked creation in generatedComponent, so concurrent callers end up
    * sharing one manager.
    */
   public final Object componentLock = new Object();
   public boolean contextWrapped = false;
   public boolean injected = false;

   public HiltBaseWrapper() {
   }

   @Override
   public final Object generatedComponent() {
      // lazily create the component manager with double-checked locking
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
            }
         }
      }
      return componentManager.generatedComponent();
   }

   public final void initContext() {
      if (componentContextWrapper == null) {
         componentContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         contextWrapped = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Returns null only when there is no base context and Hilt's getContext fix is enabled.
      // Otherwise it lazily builds the wrapper and returns it.
      if (super.getContext() == null && !contextWrapped) {
         return null;
      } else {
         this.initContext();
         return componentContextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the sheet's default factory with Hilt's, so view models requested through the
      // default factory can be built by Hilt.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContext();
      if (!injected) {
         // The flag is set before injecting, so whichever onAttach overload runs second for the
         // same attach does not inject again.
         injected = true;
         ((WrapperInjector)this.generatedComponent()).injectWrapper((DisclaimerFragment)this);
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // Because the wrapper is never reset, attaching to a different activity than the first one
      // fails here with the given message.
      dagger.hilt.internal.Preconditions.checkState(
         componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.initContext();
      if (!injected) {
         injected = true;
         ((WrapperInjector)this.generatedComponent()).injectWrapper((DisclaimerFragment)this);
      }

   }
}
