/*
 * Gives the redeem bottom sheet fragment its injection setup: a fragment component built on first
 * use, a context wrapper that carries this fragment, inflaters bound to that wrapper, and a
 * view-model factory taken from the Hilt defaults. Either onAttach overload creates the wrapper.
 * The first attach also looks up the entry point and casts this to the concrete sheet. After that,
 * getContext and onGetLayoutInflater hand out the wrapper instead of the raw host context.
 */
package app.dorvirel.redeem;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.ThemedBottomSheetFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.viewmodel.ComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * A class extending {@link ThemedBottomSheetFragment} with injection.
 */
public abstract class TalviRixFragment extends ThemedBottomSheetFragment implements GeneratedComponentManager<Object> {

  public final Object componentLock = new Object();

  // Created at most once, inside a block synchronized on componentLock.
  public volatile FragmentComponentManager componentManager;

  public boolean injected = false;

  public ComponentManager.FragmentContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Uses double-checked locking. The unlocked read skips the lock once the manager exists, and the
   * volatile field makes a manager built on another thread visible fully constructed.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // If the base context is gone and the fix is enabled, this returns null. If the fix is
    // disabled, the wrapper made at attach is still returned after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  /**
   * The body runs only once per instance, so the fix flag is read from the first base context
   * seen.
   */
  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = new ComponentManager.FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both onAttach overloads may run for one attach, and this flag limits the lookup and the
    // casts to the first of them.
    if (!injected) {
      injected = true;
      // The entry point declares no members, so nothing is injected.
      BottomSheetComponentEntryPoint entryPoint = (BottomSheetComponentEntryPoint) generatedComponent();
      // Fails fast with ClassCastException if the subclass is not
      // LegacyDorviRelRedeemBottomSheet.
      LegacyDorviRelRedeemBottomSheetDialog sheet = (LegacyDorviRelRedeemBottomSheetDialog) this;
      // getClass() throws NullPointerException if the component lookup returned null.
      entryPoint.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflaterFromFragment  = super.onGetLayoutInflater(savedInstanceState);
    // Each call makes a new wrapper, so views inflated through this inflater resolve this
    // fragment's component.
    return layoutInflaterFromFragment.cloneInContext(
        new ComponentManager.FragmentContextWrapper(layoutInflaterFromFragment, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws if an earlier wrapper belongs to another activity, which happens when the same
    // instance is attached again somewhere else.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // The entry point declares no members, so nothing is injected.
      BottomSheetComponentEntryPoint entryPoint = (BottomSheetComponentEntryPoint) generatedComponent();
      LegacyDorviRelRedeemBottomSheetDialog sheet = (LegacyDorviRelRedeemBottomSheetDialog) this;
      entryPoint.getClass();
    }
  }

}
