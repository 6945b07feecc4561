/*
 * Base for HomeFragment that wraps its context around a lazily built component and injects the
 * fragment through MfaFragmentInjector the first time it attaches. The lifecycle hooks are final,
 * so subclasses cannot skip the context setup or the injection. The same component serves
 * injection and the ViewModel factory, while getContext and the layout inflater expose the wrapped
 * context.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base fragment that provides a component-aware context and injects itself on attach.
 */
public abstract class MfaCydeTo extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Set once by initHiltContext and reused, so every later getContext call returns the same
    * object.
    */
   public ContextWrapperFactory.ComponentContextWrapper hiltContext;
   public boolean fallbackEnabled;
   public boolean injected;
   public volatile ComponentManager componentManager;
   public final Object componentLock;

   public final void initHiltContext() {
      if (this.hiltContext == null) {
         this.hiltContext = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), (Fragment)this);
         this.fallbackEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      // Checked without the lock first; the volatile field makes a manager built on another thread
      // visible here.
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
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext((android.content.Context)(new ContextWrapperFactory.ComponentContextWrapper(inflater, this)));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapperFactory.ComponentContextWrapper existingContext = this.hiltContext;
      // Fails if a wrapper already exists for another activity, so one instance is never attached
      // to two activities.
      Preconditions.checkState(existingContext == null || ComponentManager.getActivity(existingContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initHiltContext();
      if (!this.injected) {
         // The flag is set before injecting, so a failing injection is not retried on the next
         // attach; the casts throw ClassCastException unless the component implements
         // MfaFragmentInjector and this instance is a HomeFragment.
         this.injected = true;
         ((MfaFragmentInjector)this.generatedComponent())
                 .injectFragment((HomeFragment) this);
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initHiltContext();
      if (!this.injected) {
         this.injected = true;
         ((MfaFragmentInjector)this.generatedComponent())
                 .injectFragment((HomeFragment) this);
      }
   }

   @Override
   public final Context getContext() {
      // With the base context gone, the wrapper is still returned if the library's fallback flag
      // was on when the wrapper was built.
      if (super.getContext() == null && !this.fallbackEnabled) {
         return null;
      } else {
         this.initHiltContext();
         return this.hiltContext;
      }
   }

   public MfaCydeTo() {
      this.componentLock = new Object();
      this.injected = false;
   }
}
