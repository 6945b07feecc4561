/*
 * Base dialog fragment that builds a Hilt component for itself and injects itself once on attach.
 * getContext and onGetLayoutInflater hand out ComponentContextWrapper objects built around this
 * fragment. getComponent creates a single ComponentManager on first use and returns its managed
 * component. Both onAttach overloads call initContextWrapper before injecting, so the wrapper
 * exists first, and the injected flag keeps injection to one call when both overloads run.
 */
package app.login.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import components.ComponentHolder;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory.ComponentContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseCydeTo extends DialogFragment implements ComponentHolder {
  public ComponentContextWrapper contextWrapper;
  public boolean hasContextWrapper;
  public volatile ComponentManager componentHolder;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // null is returned only when there is no host context and the flag read from
    // FragmentGetContextFix is false. When that flag is true, a wrapper built earlier is still
    // returned after the host context is gone.
    if (super.getContext() == null && !hasContextWrapper) {
      return null;
    }

    initContextWrapper();
    return contextWrapper;
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      this.contextWrapper = new ComponentContextWrapper(super.getContext(), this);
      this.hasContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object getComponent() {
    // Double-checked locking; componentHolder is volatile.
    if (componentHolder == null) {
      synchronized (componentLock) {
        if (componentHolder == null) {
          componentHolder = new ComponentManager(this);
        }
      }
    }
    return componentHolder.getManagedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The subclass must be a ReasonDialogFragment or the cast fails. The flag is set before the
    // call, so a failed injection is not tried again.
    if (!injected) {
      injected = true;
      ((FragmentInjector) getComponent()).injectFragment((ReasonDialogFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflaterFromInjector = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with the returned inflater get the component context wrapper.
    return layoutInflaterFromInjector.cloneInContext(
        new ComponentContextWrapper(layoutInflaterFromInjector, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check fails with the given message when the fragment is attached to a different activity
    // than the one its existing wrapper holds. The first attach passes because contextWrapper is
    // still null.
    Preconditions.checkState(
        contextWrapper == null || ComponentManager.unwrapActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();

    if (!injected) {
      injected = true;
      ((FragmentInjector) getComponent()).injectFragment((ReasonDialogFragment) this);
    }
  }
}
