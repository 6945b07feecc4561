/*
 * Gives a bottom-sheet fragment a lazily built dependency component and a context wrapper bound to
 * it. generatedComponent creates the ComponentManager once under a lock,
 * initializeComponentContext wraps the base context once, and getContext, onGetLayoutInflater and
 * both onAttach overloads go through these. The injected flag limits the injection step in
 * onAttach to one run per instance.
 */
package app.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.ThemedBottomSheetFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentFragment extends ThemedBottomSheetFragment implements GeneratedComponentManager {
   /**
    * Volatile so the unlocked check in generatedComponent sees a manager published by another
    * thread.
    */
   public volatile ComponentManager componentManager;
   public ContextWrapperFactory.ComponentContextWrapper componentContext;
   public boolean contextInjected;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the inner check stops two threads that both saw null from each
      // creating a manager.
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized(lock) {
            if (this.componentManager == null) {
               this.componentManager = new ComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   public final void initializeComponentContext() {
      // Built once; the Activity overload of onAttach checks later attaches against it.
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = new ContextWrapperFactory.ComponentContextWrapper(context, this);
         this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Context getContext() {
      // Detached with contextInjected false yields null; contextInjected is only set alongside the
      // wrapper, so otherwise the earlier wrapper is returned.
      if (super.getContext() == null && !this.contextInjected) {
         return null;
      }
      this.initializeComponentContext();
      return this.componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         // The casts require the component to be a ComponentHolder and this fragment a
         // ShoppingListFragment, or ClassCastException is thrown.
         ComponentHolder holder = (ComponentHolder)this.generatedComponent();
         ShoppingListFragment fragment = (ShoppingListFragment)this;
         holder.getClass();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      ContextWrapperFactory.ComponentContextWrapper wrapper = new ContextWrapperFactory.ComponentContextWrapper(inflater, this);
      return inflater.cloneInContext(wrapper);
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapperFactory.ComponentContextWrapper wrapper = this.componentContext;
      // A repeat attach must come from the activity the first wrapper was built for, since the
      // wrapper is never rebuilt.
      Preconditions.checkState(wrapper == null || ComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         ComponentHolder holder = (ComponentHolder)this.generatedComponent();
         ShoppingListFragment fragment = (ShoppingListFragment)this;
         holder.getClass();
      }

   }
}
