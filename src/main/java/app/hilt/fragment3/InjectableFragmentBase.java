package app.hilt.fragment3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.context.ContextCheck;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory.ComponentContextWrapper;

/**
 * Fragment base that builds its component lazily, wraps its context and injects a
 * RecipeSearchFragment once on attach.
 */
public abstract class InjectableFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  public ComponentContextWrapper componentContext;
  public boolean fallbackContext;
  public boolean injected = false;

  private void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so repeated attach calls inject only once.
      injected = true;
      FragmentInjector injector = (FragmentInjector) generatedComponent();
      injector.inject((RecipeSearchFragment) this);
    }
  }

  @SuppressWarnings("ReferenceEquality")
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field makes a fully built manager visible to other
    // threads.
    if (this.componentManager == null) {
      synchronized (componentLock) {
        if (this.componentManager == null) {
          // Only one ComponentManager is ever created per fragment.
          this.componentManager = new ComponentManager(this);
        }
      }
    }

    return this.componentManager.getComponent();
  }

  public final void initializeComponentContext() {
    // The wrapper is created once; later attaches reuse it.
    if (componentContext == null) {
      // Call super.getContext() to get the base context
      Context baseContext = super.getContext();
      componentContext = new ComponentContextWrapper(baseContext, this);
      fallbackContext = ContextCheck.isFallbackEnabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Return null immediately if no context is available yet
    if (super.getContext() == null && !fallbackContext) {
      return null;
    }
    // Ensure Hilt's context wrapper is initialized
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels created with the default factory pass through the helper's wrapper.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectIfNeeded();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Get the base layout inflater
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);

    // Pass the base layout inflater as the base context to the Hilt context wrapper
    ComponentContextWrapper componentContext = new ComponentContextWrapper(superLayoutInflater, this);

    // Clone the layout inflater with the new Hilt context wrapper as the base context
    return superLayoutInflater.cloneInContext(componentContext);
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper bound to a different Activity means onAttach was called again with another Activity Context.
    Preconditions.checkState(componentContext == null
            || ComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNeeded();
  }

  public final Object componentLock = new Object();
  public volatile ComponentManager componentManager;

}
