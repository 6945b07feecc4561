/*
 * Gives a Fragment a lazily created Hilt component manager, a wrapped context and a wrapped layout
 * inflater, and injects it once on attach. The component is built on first use of
 * generatedComponent under a lock; both onAttach overloads build the context wrapper and call
 * inject, guarded by the injected flag. Injection casts this to EvmeTixOverviewFragment, so any
 * other subclass fails with ClassCastException there.
 */
package app.evmetix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class CydeTo extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
  // The cached component manager for this fragment.
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  // Lock for lazily initializing the component manager.
  public final Object componentLock = new Object();

  // Returns the generated component, creating the component manager on first use.
  @Override
  final public Object generatedComponent() {
    // The second null check inside the lock stops two threads from both creating a manager;
    // volatile makes a finished manager visible.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Both onAttach overloads can run during one attach, so this flag keeps inject to a single call.
   */
  public boolean injected = false;

  // Lazily constructed
  public android.content.ContextWrapper contextWrapper;
  /**
   * Set from the Hilt flag check on the framework context; when true, getContext returns the
   * wrapper even while detached.
   */
  public boolean contextCheckPassed;

  // Lazily load context wrapper if needed.
  final public void initContextWrapper() {
    if (contextWrapper == null) {
      Context superContext = super.getContext();
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
      contextCheckPassed = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Returns null while detached unless the context check passed, otherwise the wrapped context.
  @Override
  final public Context getContext() {
    if (super.getContext() == null && !contextCheckPassed) {
      return null;
    } else {
      initContextWrapper();
      return contextWrapper;
    }
  }

  @Override
  final public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models come through Hilt's fragment factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  final public void onAttach(
          Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      // Set before inject, so a nested onAttach call skips injecting again.
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((EvmeTixOverviewFragment) this);
    }
  }

  @Override
  final public LayoutInflater onGetLayoutInflater(
      Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this inflater see the wrapped context.
    return original.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  final public void onAttach(
          Activity activity) {
    super.onAttach(activity);
    // If a wrapper already exists, its activity must match the one attaching; otherwise checkState
    // throws with the message below.
    boolean injectionReentrant = contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity;
    dagger.hilt.internal.Preconditions.checkState(injectionReentrant, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((EvmeTixOverviewFragment) this);
    }
  }
}
