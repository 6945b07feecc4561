/*
 * Fragment base that wraps its host context and injects itself once. Both onAttach overloads call
 * initContextWrapper, which builds the wrapper from the super context on first use and records the
 * context-fix flag. They then call inject, which casts the generated component to FragmentInjector
 * and passes this fragment as a FavoritesFragment. getContext hands back the wrapper, and
 * onGetLayoutInflater clones the inflater into a wrapped context.
 */
package app.favorites.signin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import garnorex.NavigationFragment;

public abstract class CydeToBase extends NavigationFragment {
   public android.content.ContextWrapper contextWrapper;
   public boolean contextFixEnabled;
   public boolean injected = false;

   @Override
   public final void inject() {
      if(!this.injected) {
         this.injected = true;
         ((FragmentInjector)this.generatedComponent()).injectFragment((FavoritesFragment)this);
      }

   }

   public final void initContextWrapper() {
      // Only the first call builds the wrapper and reads the flag; later calls keep both.
      if(this.contextWrapper == null) {
         this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // With no super context, null comes back only when the flag is false; otherwise the wrapper
      // is built or reused and returned.
      if(super.getContext() == null && !this.contextFixEnabled) {
         return null;
      }

      this.initContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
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
      android.content.ContextWrapper wrapper = this.contextWrapper;
      boolean sameContext;
      // A wrapper from an earlier attach must resolve to this same activity; a null wrapper counts
      // as a first attach.
      if(wrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.inject();
   }
}
