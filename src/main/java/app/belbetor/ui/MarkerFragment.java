/*
 * Hilt base fragment for a ComposeHostFragment subclass that injects no members. It still runs the
 * usual steps: a FragmentComponentManager created once behind a lock, a context wrapper built on
 * first attach, and a flag that limits the attach work to one run. On that first attach the
 * component is cast to EntryPointMarker and this to ComposeHostFragment. The casts throw
 * ClassCastException if either type does not match, and otherwise have no effect. getContext
 * returns the shared wrapper, and onGetLayoutInflater and the ViewModel factory are tied to this
 * fragment for Hilt.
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

public abstract class MarkerFragment extends Fragment implements GeneratedComponentManager<Object> {
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Uses Hilt's fragment factory, which is given the inherited default factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Set on the first attach and never cleared, so the casts below run once per instance.
   */
  public boolean injected = false;

  /**
   * Null until the first attach builds it through initContextWrapper.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Taken from the host context when the wrapper is built; while true, getContext keeps returning
   * the wrapper without a host context.
   */
  public boolean disableGetContext;

  public final Object componentLock = new Object();

  /**
   * Volatile, so a manager assigned inside the lock is safely seen outside it.
   */
  public volatile FragmentComponentManager componentManager;

  @Override
  public final Object generatedComponent() {
    // Fast path without the lock once the manager exists; the inner test stops a second manager
    // being built by a racing thread.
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
    // Later calls keep the first wrapper; onAttach(Activity) checks that the activity is
    // unchanged.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper)
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Reads the fix flag from the same host context that was just wrapped.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null before attach, since the flag is still false then, and after detach unless the
    // fix is disabled. In that case it returns the wrapper built earlier.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a wrapper for this fragment, so inflated views get a context
    // tied to it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Requires that a fragment already wrapped is attached again only to the activity found in its
    // wrapper.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      // The component has nothing to inject; only the types are checked.
      EntryPointMarker marker = (EntryPointMarker) generatedComponent();
      ComposeHostFragment fragment = (ComposeHostFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Unlike the Activity overload, this one does not check that the activity is unchanged.
    initContextWrapper();
    if (!injected) {
      injected = true;
      // The component has nothing to inject; only the types are checked.
      EntryPointMarker marker = (EntryPointMarker) generatedComponent();
      ComposeHostFragment fragment = (ComposeHostFragment) this;
    }
  }
}
