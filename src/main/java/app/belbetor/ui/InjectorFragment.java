/*
 * Hilt base fragment for a StoreListFragment subclass. generatedComponent lazily creates a single
 * FragmentComponentManager. initContextWrapper, run from the first attach, wraps the host context
 * for this fragment and records the getContext fix flag. getContext returns that wrapper, and
 * onGetLayoutInflater and the ViewModel factory also build on this fragment's component. On attach
 * the component is cast to FragmentInjector and this to StoreListFragment, so a subclass of any
 * other type fails with ClassCastException.
 */
package app.belbetor.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import store.StoreListFragment;

/**
 * Fragment base that injects the StoreSelectFragment subclass (the store list, store.StoreListFragment) through
 * FragmentInjector on first attach.
 */
public abstract class InjectorFragment extends Fragment implements GeneratedComponentManager<Object> {
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes ViewModel creation through Hilt's fragment factory, which takes the inherited default
    // factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Starts false; set before the first inject call and never cleared, so injection happens once
   * per instance.
   */
  public boolean injected = false;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Copied from the host context when the wrapper is first built; until then it is false.
   */
  public boolean disableGetContext;

  public final Object componentLock = new Object();

  /**
   * Volatile, so that a manager created under the lock is visible to threads reading outside it.
   */
  public volatile FragmentComponentManager componentManager;

  @Override
  public final Object generatedComponent() {
    // The check is repeated inside the lock, so two threads racing here still create only one
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Made once; later calls find it non-null and keep it.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper)
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null while there is no host context and the fix is enabled. Once the flag is true a
    // wrapper must already exist, so it keeps being returned.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper context for this fragment, so views inflated through it get that
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // If a wrapper exists, the activity found from it must be the activity now attaching; a
    // different one fails the check with the retained-fragment message.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContextWrapper();
    // The flag is set before injecting, so even if both onAttach overloads run for one attach, the
    // members are injected only once.
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((StoreListFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    // Same steps as onAttach(Activity), except there is no check that the activity is unchanged.
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((StoreListFragment) this);
    }
  }
}
