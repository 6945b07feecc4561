/*
 * Base bottom-sheet dialog fragment that lazily creates a component manager and wraps the
 * fragment's context and layout inflater so that views see the component. Both attach callbacks
 * set up the wrapped context and perform the one-time injection casts, guarded by the injected
 * flag. The activity overload first checks that the fragment isn't being attached to a different
 * activity.
 */
package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Created at most once through double-checked locking in generatedComponent; volatile makes the
   * published instance visible to other threads.
   */
  public volatile ComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public ContextWrapperFactory.ComponentContextWrapper componentContext;

  /**
   * Set from the context-fix flag when the wrapper is built. While it is false, getContext returns
   * null whenever the underlying context is null.
   */
  public boolean contextInjected;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.getComponent();
  }

  public final void initComponentContext() {
    if (componentContext == null) {
      // Built once and reused, so later calls keep the first wrapper.
      componentContext =
          new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform default factory so that view models can be created through the injection
    // library's factories.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    if (!injected) {
      injected = true;
      // Both casts check the component and fragment types.
      HiltInjectable injector = (HiltInjectable) generatedComponent();
      TransferStampsFragment fragment = (TransferStampsFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper context tied to this fragment, so inflated views get the
    // component-aware context; each call makes a new wrapper.
    return inflater.cloneInContext(
        new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching to another activity fails here with IllegalStateException; a first attach passes
    // because componentContext is still null.
    Preconditions.checkState(
        componentContext == null
            || ComponentManager.getActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      // Both casts check the component and fragment types.
      HiltInjectable injector = (HiltInjectable) generatedComponent();
      TransferStampsFragment fragment = (TransferStampsFragment) this;
    }
  }
}
