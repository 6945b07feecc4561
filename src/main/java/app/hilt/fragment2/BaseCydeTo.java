/*
 * Gives a bottom sheet fragment Hilt injection. A lazily built component manager supplies the
 * component, onAttach wraps the context and injects the fragment once, and getContext and the
 * layout inflater expose wrapped contexts. ensureContextWrapper must run before componentFactory
 * is read; onAttach runs it first, and getContext calls it itself.
 */
package app.hilt.fragment2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.SheetContentFragment;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

/**
 * A {@link app.bottomsheet2.SheetContentFragment} that wraps its context for Hilt and injects
 * itself when attached.
 */
public abstract class BaseCydeTo extends app.bottomsheet2.SheetContentFragment
    implements dagger.hilt.internal.GeneratedComponentManager {

  public ContextWrapperFactory.ComponentContextWrapper componentFactory;
  /**
   * Holds the Hilt flag check; when true, getContext still builds and returns the wrapper even
   * when the underlying context is null.
   */
  public boolean contextWrapperNeeded;

  // Created lazily with double-checked locking on componentLock.
  public volatile ComponentManager generatedComponentManager;

  public final Object componentLock = new Object();

  /**
   * Shared by both onAttach overloads, so injection happens only once even if both run.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = new ComponentManager(this);
        }
      }
    }
    // The volatile field makes the fully built manager visible outside the lock. Once set it is
    // never replaced, so every call delegates to the same manager.
    return generatedComponentManager.generatedComponent();
  }

  /** Creates hilt's context wrapper and the context check result on first use. */
  public final void ensureContextWrapper() {
    if (componentFactory == null) {
      Context context = super.getContext();
      componentFactory = new ContextWrapperFactory.ComponentContextWrapper(context, this);
      contextWrapperNeeded = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // When there is no host context and the flag is false, this returns null rather than building
    // a wrapper.
    if (super.getContext() == null && !contextWrapperNeeded) {
      return null;
    }
    ensureContextWrapper();
    return componentFactory;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is built around the superclass default factory passed in here.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Hilt injects the Fragment when {@link #onAttach(Context)} is called, at most once.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((InjectableFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(
      Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater with a fresh wrapper around it, separate from
    // componentFactory.
    return original.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(original, this));
  }

  /**
   * Like {@link #onAttach(Context)}, and also checks that the fragment is not attached to a
   * different activity than before.
   */
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapperFactory.ComponentContextWrapper componentContextWrapper = componentFactory;
    // componentFactory is read before ensureContextWrapper, so the check only bites on a repeat
    // attach. On the first attach the wrapper is still null and passes.
    dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null
          || ComponentManager.unwrap(componentContextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((InjectableFragment) this);
    }
  }
}
