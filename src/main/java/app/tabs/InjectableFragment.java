package app.tabs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.context.ContextCheck;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.tabs4.BaseTabFragment;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory.ComponentContextWrapper;

/**
 * Base for tab fragments that wrap their context and inject dependencies once on attach.
 */
public abstract class InjectableFragment extends BaseTabFragment implements GeneratedComponentManager<Object> {
  private volatile ComponentManager componentManager;
  private final Object componentLock = new Object();
  public ComponentContextWrapper componentContext;
  public boolean fallbackContext;
  public boolean injected = false;

  public final void injectIfNeeded() {
    // The flag is set before injecting, so a second onAttach call does not inject again.
    if (!injected) {
      injected = true;
      FragmentInjector injector = (FragmentInjector) generatedComponent();
      // This cast throws ClassCastException unless the concrete subclass is a
      // ListTabScreenFactory.
      injector.inject((ListTabScreenFactory) this);
    }
  }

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

  public final void initializeComponentContext() {
    // The wrapper is created once and kept for the fragment's lifetime.
    if (componentContext == null) {
      // Call super.getContext() to get the base context
      Context baseContext = super.getContext();
      componentContext = new ComponentContextWrapper(baseContext, this);
      // The fallback flag is read only when the wrapper is first created.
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
            || ComponentManager.activityOf(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectIfNeeded();
  }
}
