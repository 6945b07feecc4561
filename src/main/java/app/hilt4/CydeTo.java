/*
 * Lazily builds a ComponentManager, wraps the fragment's context and layout inflater in
 * ComponentContextWrapper, and injects the fragment once when it attaches. Both onAttach overloads
 * call initContextWrapper and then, guarded by injected, cast the generated component to
 * FragmentInjector and this to OptionsDialogFragment. A subclass that is not an
 * OptionsDialogFragment therefore throws ClassCastException. The view model factory comes from
 * DefaultViewModelFactories, with the superclass factory as its base.
 */
package app.hilt4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class for fragments that are injected using Hilt.
 */
 public abstract class CydeTo extends DialogFragment implements GeneratedComponentManager<Object> {
  public ContextWrapperFactory.ComponentContextWrapper componentContextWrapper;

  public boolean contextFixDisabled;

  /**
   * Marked volatile so that the double-checked creation in generatedComponent gives every thread
   * one fully built manager.
   */
  public volatile ComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContextWrapper() {
    if (componentContextWrapper == null) {
      Context realContext = super.getContext();
      componentContextWrapper =
          new ContextWrapperFactory.ComponentContextWrapper(realContext, this);
      // Read only once, when the wrapper is first built; later calls keep that first answer.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  @Override
  public final Context getContext() {
    // Returns null while the fragment has no base context. If the fix is disabled, the wrapper is
    // still built and returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return componentContextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
      OptionsDialogFragment dialogFragment = (OptionsDialogFragment) this;
      fragmentInjector.injectFragment(dialogFragment);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when a wrapper already exists for a different activity, e.g.
    // after reattaching to a new one.
    Preconditions.checkState(
        componentContextWrapper == null
            || ComponentManager.activityOf(componentContextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
      OptionsDialogFragment dialogFragment = (OptionsDialogFragment) this;
      fragmentInjector.injectFragment(dialogFragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater fragmentLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a fresh ComponentContextWrapper around the inflater, tied to this fragment,
    // and clones the inflater into it.
    return fragmentLayoutInflater.cloneInContext(
        new ContextWrapperFactory.ComponentContextWrapper(fragmentLayoutInflater, this));
  }
}
