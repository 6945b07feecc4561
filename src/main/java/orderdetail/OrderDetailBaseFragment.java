package orderdetail;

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
 * OrderDetailFragment once on attach.
 */
public abstract class OrderDetailBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
  public ComponentContextWrapper componentContext;
  public boolean fallbackContext;
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on a volatile field; concurrent callers share one ComponentManager.
    if (this.componentManager == null) {
      synchronized (componentLock) {
        if (this.componentManager == null) {
          this.componentManager = new ComponentManager(this);
        }
      }
    }

    return this.componentManager.getComponent();
  }

  public final void initializeComponentContext() {
    // The wrapper and the fallback flag are set once, the first time this runs.
    if (componentContext == null) {
      // Call super.getContext() to get the base context
      componentContext = new ComponentContextWrapper(super.getContext(), this);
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
    // The default ViewModel factory is wrapped so ViewModels come from the component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Injection runs only once, whichever onAttach overload is called first.
    if (!injected) {
      injected = true;
      FragmentInjector injector = (FragmentInjector) generatedComponent();
      // This cast fails unless the concrete subclass is a OrderDetailFragment.
      injector.inject((OrderDetailFragment) this);
    }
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
    if (!injected) {
      injected = true;
      FragmentInjector injector = (FragmentInjector) generatedComponent();
      injector.inject((OrderDetailFragment) this);
    }
  }

  public volatile ComponentManager componentManager;
  public final Object componentLock = new Object();
}
