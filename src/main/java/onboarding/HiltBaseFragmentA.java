/*
 * Gives TermsAndConditionsFragment Hilt injection. The constructor hands a content layout to
 * Fragment, so the view is inflated without overriding onCreateView. On the first onAttach the
 * host context is wrapped once, and then the lazily built component, cast to FragmentInjector,
 * injects the fragment. getContext, the inflater and the default view-model factory go through
 * Hilt wrappers.
 */
package onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltBaseFragmentA extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
   public android.content.ContextWrapper componentContextWrapper;
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean contextWrapped = false;
   public boolean injected = false;

   public HiltBaseFragmentA() {
      // Fragment's int constructor sets the content layout that the default onCreateView inflates,
      // which uses the inflater overridden below.
      super(2131558732);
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
         // The wrapper is built from the base context the first time only, so later calls,
         // including from getContext, reuse it.
         componentContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // initContext runs before injection so that the wrapper already exists when the component is
      // built and the members are injected.
      this.initContext();
      if (!injected) {
         injected = true;
         ((FragmentInjector)this.generatedComponent()).injectFragment((TermsAndConditionsFragment)this);
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated with this inflater see a Hilt wrapper around the inflater's context rather
      // than the bare context.
      return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // A first attach, or an attach to the same activity, passes. Attaching to a different
      // activity fails, because the wrapper is never cleared.
      dagger.hilt.internal.Preconditions.checkState(
         componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.initContext();
      if (!injected) {
         injected = true;
         ((FragmentInjector)this.generatedComponent()).injectFragment((TermsAndConditionsFragment)this);
      }

   }
}
