/*
 * Base for AlmeTiaFragment that adds Hilt injection to a NavigationFragment. Each onAttach
 * overload wraps the host context once and then calls inject. inject casts the component to
 * SheetInjector and injects at most once. getContext and the layout inflater return Hilt context
 * wrappers.
 */
package app.ui.sheets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import garnorex.NavigationFragment;

/**
 * The component comes from generatedComponent() in NavigationFragment, which this class does not hold itself.
 */
public abstract class HiltBaseSheet extends NavigationFragment {
   public android.content.ContextWrapper componentContextWrapper;
   public boolean contextWrapped = false;
   public boolean injected = false;

   public HiltBaseSheet() {
   }

   @Override
   public final void inject() {
      // The flag is set before the injector call, so the second onAttach overload in the same
      // attach skips injection.
      if (!injected) {
         injected = true;
         ((SheetInjector)this.generatedComponent()).injectSheet((AlmeTiaFragment)this);
      }

   }

   public final void initContext() {
      if (componentContextWrapper == null) {
         componentContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // When Hilt's getContext fix is disabled, contextWrapped becomes true and getContext
         // keeps returning the wrapper even with no base context.
         contextWrapped = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      if (super.getContext() == null && !contextWrapped) {
         return null;
      } else {
         this.initContext();
         return componentContextWrapper;
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContext();
      this.inject();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // The wrapper is created once and never cleared, so a later attach to a different activity
      // fails this check.
      dagger.hilt.internal.Preconditions.checkState(
         componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.initContext();
      this.inject();
   }
}
