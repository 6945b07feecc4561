/*
 * Abstract bottom-sheet fragment base that connects a PaymentMethodFragment to Hilt dependency
 * injection. On the first onAttach it wraps the host context in a ComponentContextWrapper and
 * lazily creates a ComponentManager under a lock. It then casts the component from that manager to
 * FragmentInjector and injects this fragment, once per instance, guarded by the injected flag.
 * getContext, onGetLayoutInflater and the default ViewModel factory all go through the same
 * component, so views and view models created later share its graph.
 */
package app.checkout.payment2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.ThemedBottomSheetFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class CydeTo extends ThemedBottomSheetFragment
    implements GeneratedComponentManager<Object> {

  /**
   * Built once, on the first attach, from the super context; onAttach(Activity) compares the
   * activity this wrapper unwraps to with any later activity.
   */
  public ContextWrapperFactory.ComponentContextWrapper componentContextWrapper;

  public boolean hasFallbackContext;

  /**
   * Volatile so the unlocked null check in generatedComponent sees a fully constructed manager.
   */
  public volatile ComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so whichever onAttach overload runs second skips injection.
   */
  public boolean injected = false;


  @Override
  public final Object generatedComponent() {
    // Double-checked locking: at most one ComponentManager is built even if threads race, and
    // later calls skip the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.get3();
  }

  public final void initializeContextWrapper() {
    if (componentContextWrapper == null) {
      Context superContext = super.getContext();
      componentContextWrapper = new ContextWrapperFactory.ComponentContextWrapper(superContext, this);
      hasFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Returns null only when the fragment is detached and the fallback flag is off; otherwise
    // callers always get the wrapper, never the raw context.
    if (super.getContext() != null || hasFallbackContext) {
      initializeContextWrapper();
      return componentContextWrapper;
    }
    return null;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      ((FragmentInjector) this.generatedComponent()
              ).inject((PaymentMethodFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // The returned inflater is a clone, so views it inflates get a ComponentContextWrapper built
    // from the original inflater and this fragment.
    return result.cloneInContext(
            new ContextWrapperFactory.ComponentContextWrapper(result, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects attaching an already wrapped fragment to a different activity.
    Preconditions.checkState(
            componentContextWrapper == null
                    || ComponentManager.unwrapActivity(componentContextWrapper) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      ((FragmentInjector) this.generatedComponent()
      ).inject((PaymentMethodFragment) this);
    }
  }
}
