/*
 * Fragment base that builds its component lazily, wraps its context and layout inflater in a
 * ComponentContextWrapper tied to itself, and runs entry point setup once on attach.
 * ensureViewContext sets viewContext and contextChecked once, and getContext and both onAttach
 * overloads rely on them.
 */
package slot.selector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.internal.Preconditions;

public abstract class CydeTo extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Volatile so that a manager set inside the lock is fully visible to threads that skip the
    * lock.
    */
   public volatile ComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Set from the Hilt flag when the wrapper is made. When true, getContext keeps returning the
    * wrapper even after super.getContext() is null.
    */
   public boolean contextChecked;
   /**
    * Shared by both onAttach overloads so the entry point step runs once, whichever overload
    * arrives first.
    */
   public boolean injected = false;
   public ContextWrapperFactory.ComponentContextWrapper viewContext;

   /**
    * Reads super.getContext() rather than the override, which calls back into this method. Later
    * calls do nothing, so the wrapper and flag keep their first values.
    */
   public final void ensureViewContext() {
      if (this.viewContext == null) {
         this.viewContext = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
         this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Object generatedComponent() {
      // An unlocked check comes first, then a recheck under componentLock, so concurrent first
      // calls create only one ComponentManager.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ComponentManager(this);
            }
         }
      }

      return this.componentManager.getComponent();
   }

   @Override
   public final Context getContext() {
      // Returns null when super has no context and the flag is false. Otherwise it returns the
      // wrapper, creating it if needed.
      if (super.getContext() == null && !this.contextChecked) {
         return null;
      } else {
         this.ensureViewContext();
         return this.viewContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureViewContext();
      if (!this.injected) {
         this.injected = true;
         // The entry point has no members, so only the casts and a null check remain.
         FragmentEntryPoint entryPoint = (FragmentEntryPoint)this.generatedComponent();
         // The cast fails at attach time if the subclass is not OrderFragment.
         OrderFragment fragment = (OrderFragment)this;
         entryPoint.getClass();
      }

   }

   @Deprecated
   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // The check fails only when a prior wrapper unwraps to a different activity. A first attach
      // has no wrapper yet and passes.
      if (this.viewContext != null && ComponentManager.unwrapActivity(this.viewContext) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureViewContext();
      if (!this.injected) {
         this.injected = true;
         // The entry point has no members, so only the casts and a null check remain.
         FragmentEntryPoint entryPoint = (FragmentEntryPoint)this.generatedComponent();
         OrderFragment fragment = (OrderFragment)this;
         entryPoint.getClass();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Clones the inflater with a wrapper around it, so views inflated through it get a context
      // tied to this fragment.
      return inflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
   }
}
