/*
 * Base fragment that connects a StoreInfoFragment subclass to Hilt. It creates one
 * FragmentComponentManager lazily and wraps the host context so that context lookups and layout
 * inflation reach this fragment's component. It injects the subclass once, when first attached.
 * The first onAttach builds the wrapper, records whether the getContext fix is disabled, then
 * casts the component to ActivityInjector and this to StoreInfoFragment, so any other subclass
 * fails with ClassCastException. getContext, onGetLayoutInflater and the ViewModel factory all
 * build on that shared wrapper and component.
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

public abstract class ComponentFragment extends Fragment
    implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * Set only when the wrapper is first built, so it is false until the first attach; getContext
   * reads it.
   */
  public boolean disableGetContext;
  /**
   * Set before the inject call and never cleared, so a later onAttach, through either overload,
   * does not inject again.
   */
  public boolean injected = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels come from Hilt's fragment factory, built from this fragment and the inherited
    // default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final Object componentLock = new Object();

  /**
   * Volatile, so a manager published under the lock is seen by threads that skip the lock.
   */
  public volatile FragmentComponentManager componentManager;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the unlocked test skips the lock once the manager exists, and the
    // second test inside the lock stops two racing threads from each creating one.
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
      // Built only once; later attaches keep the first wrapper.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper)
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the same host context; getContext uses it to decide whether to keep returning
      // the wrapper once the host context is gone.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no host context and the fix enabled this returns null, like a plain Fragment. With the
    // fix disabled the flag can only be true after a wrapper was built, so that earlier wrapper is
    // returned instead.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a context wrapper made for this fragment, so views inflated here
    // get a context tied to it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment that already has a wrapper must be attached to the same activity it was wrapped
    // for; otherwise the check fails with the message about retained fragments.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ActivityInjector) generatedComponent()).inject((StoreInfoFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    // This overload skips the same-activity check and otherwise follows the same steps as
    // onAttach(Activity).
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((ActivityInjector) generatedComponent()).inject((StoreInfoFragment) this);
    }
  }
}
