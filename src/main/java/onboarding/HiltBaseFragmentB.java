/*
 * Gives OnboardingPagerFragment Hilt injection. The constructor hands a content layout to
 * Fragment. On the first onAttach the host context is wrapped once, and then the lazily built
 * component, cast to HostInjector, injects the fragment. getContext, the inflater and the default
 * view-model factory are routed through Hilt wrappers. The component manager is created under a
 * lock, and the wrapper and the injected flag are never reset.
 */
package onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltBaseFragmentB extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
   /**
    * Set once by initContext and returned by getContext from then on. It is also the value
    * onAttach(Activity) compares against the new activity.
    */
   public android.content.ContextWrapper componentContextWrapper;
   public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean contextWrapped = false;
   public boolean injected = false;

   public HiltBaseFragmentB() {
      // Passed to Fragment's int constructor, which makes the default onCreateView inflate that
      // content layout.
      super(2131558733);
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
      if (super.getContext() == null && !contextWrapped) {
         return null;
      } else {
         this.initContext();
         return componentContextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory with Hilt's, so view models asked for through the default
      // factory can be built by Hilt.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContext();
      if (!injected) {
         injected = true;
         ((HostInjector)this.generatedComponent()).injectHost((OnboardingPagerFragment)this);
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The cloned inflater carries a Hilt wrapper, so inflated views get a context that Hilt can
      // inject from.
      return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      dagger.hilt.internal.Preconditions.checkState(
         componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      this.initContext();
      if (!injected) {
         // Both onAttach overloads may run for one attach, so the flag ensures HostInjector is
         // called only once per instance.
         injected = true;
         ((HostInjector)this.generatedComponent()).injectHost((OnboardingPagerFragment)this);
      }

   }
}
