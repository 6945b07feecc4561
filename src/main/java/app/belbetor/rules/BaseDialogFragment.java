/*
 * Gives a dialog fragment its own dependency component and a context that carries it, in the
 * Dagger Hilt fragment pattern. On either onAttach, initHiltContext wraps the base context once
 * and inject runs once. getContext and onGetLayoutInflater then hand out that wrapped context, so
 * lookups and inflated views see the component. generatedComponent builds the ComponentManager
 * lazily under componentLock, and the default ViewModel factory is routed through the library.
 */
package app.belbetor.rules;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import java.util.Objects;

public abstract class BaseDialogFragment extends DialogFragment
      implements GeneratedComponentManager<Object> {
   /**
    * Null until initHiltContext first runs, then kept for the life of the instance.
    */
   public ContextWrapperFactory.ComponentContextWrapper hiltContext;
   public boolean fallbackEnabled;
   public boolean injected;
   /**
    * Volatile so the unlocked null check in generatedComponent sees a manager fully built by
    * another thread.
    */
   public volatile ComponentManager componentManager;
   public final Object componentLock;

   /**
    * This runs once per instance. The component must be a HiltInjectableSupportFragment and this
    * instance a FullscreenDialogFragment, or the casts throw; a subclass with its own Hilt base overrides
    * inject().
    */
   public void inject() {
      if (!this.injected) {
         this.injected = true;
         HiltInjectableSupportFragment injector = (HiltInjectableSupportFragment) this.generatedComponent();
         FullscreenDialogFragment fragment = (FullscreenDialogFragment) this;
         Objects.requireNonNull(injector);
      }
   }

   /**
    * Builds the wrapper only on the first call; later calls keep the first base context even if
    * the fragment attaches again.
    */
   public final void initHiltContext() {
      if (this.hiltContext == null) {
         this.hiltContext = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), (Fragment)this);
         this.fallbackEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   /** The component, under the name the subclasses' Hilt bases call it by. */
   public final Object P() {
      return generatedComponent();
   }

   @Override
   public final Object generatedComponent() {
      // The outer check skips the lock once the manager exists; the inner one stops two threads
      // from both creating it.
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized(lock) {
            if (this.componentManager == null) {
               this.componentManager = new ComponentManager(this);
            }
         }
      }

      return this.componentManager.getComponent();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Views inflated through this clone get a context that wraps this fragment's component.
      return inflater.cloneInContext((android.content.Context)(new ContextWrapperFactory.ComponentContextWrapper(inflater, this)));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapperFactory.ComponentContextWrapper existingContext = this.hiltContext;
         // A repeat attach passes only if it is to the activity the existing wrapper came from;
         // any other activity fails this check.
         Preconditions.checkState(existingContext == null || ComponentManager.getActivity(existingContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initHiltContext();
      this.inject();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initHiltContext();
      this.inject();
   }

   @Override
   public Context getContext() {
      // Null only when the base context is gone and the fallback flag is off; otherwise the
      // wrapper is built if needed and returned, even after detach.
      if (super.getContext() == null && !this.fallbackEnabled) {
         return null;
      } else {
         this.initHiltContext();
         return this.hiltContext;
      }
   }


   public BaseDialogFragment() {
      this.componentLock = new Object();
      this.injected = false;
   }
}
