/*
 * Hilt base fragment for a StoreDetailFragment subclass that also fixes its content layout through
 * the Fragment(int) constructor. A FragmentComponentManager is created lazily behind a lock, and
 * the host context is wrapped on the first attach. getContext, onGetLayoutInflater and the
 * ViewModel factory build on that wrapper and component. The first attach casts the component to
 * FragmentComponent and this to StoreDetailFragment. No members are injected, so apart from
 * setting the injected flag the casts are the only effect, and they fail with ClassCastException
 * on a type mismatch.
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
import nl.ah.appie.store.ui.StoreDetailFragment;

public abstract class StoreFragment extends Fragment implements GeneratedComponentManager<Object> {
  public StoreFragment() {
    // The Fragment(int) constructor takes a layout resource id, which the default onCreateView
    // inflates as this fragment's view.
    super(2131558856);
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels come from Hilt's fragment factory, with the inherited default factory as its
    // delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final Object componentLock = new Object();

  /**
   * Volatile, so a manager published inside the lock is visible to readers that skip it.
   */
  public volatile FragmentComponentManager componentManager;

  @Override
  public final Object generatedComponent() {
    // Double-checked: the outer test avoids locking once set, and the inner one keeps racing
    // threads from creating two managers.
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
    // Built only once per instance, from the host context current at the first attach.
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper)
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Taken from the same host context; getContext reads it after the host context is gone.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // No host context plus an enabled fix gives null. A disabled fix returns the wrapper, which
    // already exists because the flag is only set when it is built.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning over a wrapper for this fragment gives every view inflated here a context tied to
    // it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment that was wrapped before may only be attached again to the activity found in that
    // wrapper; anything else fails this check.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initContextWrapper();
    // The flag goes up before the casts, so repeated attaches through either overload repeat
    // nothing.
    if (!injected) {
      injected = true;
      // The component has nothing to inject; only the types are checked.
      FragmentComponent component = (FragmentComponent) generatedComponent();
      StoreDetailFragment fragment = (StoreDetailFragment) this;
    }
  }

  @Override
  public final void onAttach(Context context) {
    // Same steps as onAttach(Activity), without the same-activity check.
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      // The component has nothing to inject; only the types are checked.
      FragmentComponent component = (FragmentComponent) generatedComponent();
      StoreDetailFragment fragment = (StoreDetailFragment) this;
    }
  }

  /**
   * Starts false, is set on the first attach, and is never cleared.
   */
  public boolean injected = false;

  /**
   * Null until initContextWrapper first runs from onAttach; getContext then returns it.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * If true, getContext keeps returning the wrapper after the host context is gone.
   */
  public boolean disableGetContext;
}
