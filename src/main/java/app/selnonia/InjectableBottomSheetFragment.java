/*
 * Base for SubscriptionInactiveFragment. It injects the fragment through the generated component
 * on first attach and hands out a context wrapper tied to the fragment. Each onAttach overload
 * calls super first, then initializeContext, then injectIfNeeded. getContext returns that wrapper,
 * and onGetLayoutInflater returns a fresh wrapper around the inflater.
 */
package app.selnonia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.injection.FlutterEngineBaseFragment;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ContextWrapperFactory;
import app.viewmodel.ComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class InjectableBottomSheetFragment extends FlutterEngineBaseFragment {
  public boolean injected = false;

  @Override
  public final void injectIfNeeded() {
    // Both onAttach overloads reach here, so the flag keeps injection to one call. The cast
    // requires this to be a SubscriptionInactiveFragment.
    if (!injected) {
      injected = true;
      ((BottomSheetInjector) generatedComponent())
          .injectBottomSheet((SubscriptionInactiveFragment) this);
    }
  }

  public ContextWrapperFactory.ComponentContextWrapper componentContext;
  public boolean contextFromParent;

  public final void initializeContext() {
    // Builds the wrapper once from the host context super returns at that moment, and records the
    // context-fix flag alongside it.
    if (componentContext == null) {
      Context superContext = super.getContext();
      this.componentContext = new ContextWrapperFactory.ComponentContextWrapper(superContext, this);
      this.contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null when detached, unless the flag recorded at first initialization was set.
    if (super.getContext() == null && !contextFromParent) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapperFactory.ComponentContextWrapper wrapperParam = componentContext;
    // Throws if an existing wrapper holds a different activity than the one now attaching.
    Preconditions.checkState(
        wrapperParam == null || ComponentManager.unwrapContext(wrapperParam) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeContext();
    injectIfNeeded();
  }
}
