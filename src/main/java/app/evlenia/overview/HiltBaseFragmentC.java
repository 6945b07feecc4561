/*
 * Gives DorviRelOverviewFragment Hilt injection. On attach it wraps the host context once, then
 * casts the lazily built component to SettingsInjector and injects the fragment. getContext, the
 * layout inflater and the default view-model factory all go through Hilt wrappers. The component
 * manager is shared behind a lock, while the context wrapper and the injected flag are set once
 * and never reset.
 */
package app.evlenia.overview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Settings base; only DorviRelOverviewFragment may extend it, because of the cast in
 * onAttach.
 */
public abstract class HiltBaseFragmentC extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
   public android.content.ContextWrapper componentContextWrapper;
   /**
    * volatile so that a thread which sees a non-null manager outside the lock also sees it fully
    * built.
    */
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean contextWrapped = false;
   public boolean injected = false;

   public HiltBaseFragmentC() {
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
         // contextWrapped is true when Hilt's getContext fix is disabled for this context. In that
         // case getContext keeps returning the wrapper even after the base context is gone.
         contextWrapped = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Returns null only when there is no base context and the fix is enabled. Otherwise it
      // creates the wrapper if needed and returns it.
      if (super.getContext() == null && !contextWrapped) {
         return null;
      } else {
         this.initContext();
         return componentContextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContext();
      // Both onAttach overloads can run for the same attach, so this flag lets only the first one
      // inject.
      if (!injected) {
         injected = true;
         ((SettingsInjector)this.generatedComponent()).injectSettings((DorviRelOverviewFragment)this);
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
      // The wrapper is never cleared, so attaching again to a different activity fails this check
      // with the given message. A first attach, or a second attach to the same activity, passes.
      dagger.hilt.internal.Preconditions.checkState(
         componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.initContext();
      if (!injected) {
         injected = true;
         ((SettingsInjector)this.generatedComponent()).injectSettings((DorviRelOverviewFragment)this);
      }

   }
}
