/*
 * Base fragment that wires Hilt injection into a MessageCenterFragment, which it casts itself to
 * on attach. A component manager is created lazily and supplies the component. Attaching builds a
 * context wrapper that getContext then returns and marks injection done once. Layout inflaters are
 * cloned onto a component-aware wrapper, and the default view model factory is wrapped by Hilt's
 * fragment factory.
 */
package messagecenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.viewmodel.ContextWrapperFactory;
import app.viewmodel.ComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class CydeTo extends Fragment
    implements GeneratedComponentManager<Object> {

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets this check skip the lock once the manager is
    // set, and the inner check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.component();
  }

  public final void initComponentContext() {
    // Builds the wrapper only once, so the context from the first attach is kept afterwards.
    if(componentContext == null)
    {
      componentContext = new ContextWrapperFactory.ComponentContextWrapper(super.getContext(), this);
      // When the fix is disabled this is true, and getContext keeps returning the wrapper even
      // after the fragment has lost its host context.
      hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Before attach, super.getContext() is null and hasComponentContext is still false, so callers
    // get null instead of a wrapper around null.
    if (super.getContext() == null && !hasComponentContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    // The flag limits injection to the first attach, since both onAttach overloads can run for the
    // same fragment.
    if (!injected) {
      injected = true;
      // The casts verify the component and target types; the entry point has no members.
      InjectionEntryPoint injectionentrypoint = (InjectionEntryPoint) generatedComponent();
      MessageCenterFragment messagecenterfragment = (MessageCenterFragment) this;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutinflater = super.onGetLayoutInflater(bundle);
    // Cloning gives views inflated by this fragment a context tied to the fragment's component
    // rather than the plain inflater context.
    return layoutinflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(layoutinflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects reattachment to a different activity: once a wrapper exists, its activity must be
    // the one now attaching.
    Preconditions.checkState(componentContext == null || ComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    if (!injected) {
      injected = true;
      InjectionEntryPoint injectionentrypoint = (InjectionEntryPoint) generatedComponent();
      MessageCenterFragment messagecenterfragment = (MessageCenterFragment) this;
    }
  }

  public final Object componentManagerLock = new Object();
  public boolean hasComponentContext;
  public volatile ComponentManager componentManager;
  public boolean injected = false;
  public ContextWrapperFactory.ComponentContextWrapper componentContext;
}
