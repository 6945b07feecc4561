/*
 * Hooks a themed bottom sheet fragment into dependency injection through a
 * FragmentComponentManager that is built on first use. Either onAttach overload builds the wrapper
 * context, then injects this fragment once through the FragmentInjector that the component is cast
 * to. getContext and onGetLayoutInflater return contexts wrapped around this fragment, and view
 * model creation goes through DefaultViewModelFactories. The concrete subclass must be a
 * TelteLioFragment, because injection casts this to that type.
 */
package teltelio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.ThemedBottomSheetFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltScopedFragmentBase extends ThemedBottomSheetFragment implements dagger.hilt.internal.GeneratedComponentManager {
   /**
    * The wrapper context from ensureComponentManager; it stays null until first needed.
    */
   public ContextWrapper componentManager;
   public volatile FragmentComponentManager generatedComponentManager;
   /**
    * Lock for the slow path of generatedComponent; the volatile manager field lets the first,
    * unlocked check skip it once the manager is built.
    */
   public final Object componentLock = new Object();
   /**
    * Set before injecting, so a second onAttach call does not inject again.
    */
   public boolean injected = false;
   /**
    * Read from the flags only when the wrapper is first built, and false before then.
    */
   public boolean disableGetContextFix;

   // Creates the component manager once, with double-checked locking.
   @Override
   public final Object generatedComponent() {
      if (this.generatedComponentManager == null) {
         synchronized (this.componentLock) {
            if (this.generatedComponentManager == null) {
               this.generatedComponentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.generatedComponentManager.generatedComponent();
   }

   public final void ensureComponentManager() {
      if (this.componentManager == null) {
         this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.componentManager;
      // A repeat attach must come from the activity the existing wrapper was built over; with no
      // wrapper yet, any activity passes.
      dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentManager();
      if (!this.injected) {
         this.injected = true;
         ((FragmentInjector) this.generatedComponent()).injectFragment((TelteLioFragment) this);
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentManager();
      if (!this.injected) {
         this.injected = true;
         ((FragmentInjector) this.generatedComponent()).injectFragment((TelteLioFragment) this);
      }
   }

   @Override
   public final Context getContext() {
      // Returns null only while the fragment has no context and the flag is off; with the flag on,
      // it falls through to ensureComponentManager and the stored wrapper.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.ensureComponentManager();
         return this.componentManager;
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The cloned inflater carries a wrapper around this fragment, so inflated views see a
      // context tied to it.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
