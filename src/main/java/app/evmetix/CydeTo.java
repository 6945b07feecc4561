package app.evmetix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base that lazily builds its component, wraps its context and injects once on first attach.
 */
public abstract class CydeTo extends Fragment implements tg.b_2 {
  // The cached component manager for this fragment.
  public volatile qg.f_2 componentManager;

  // Lock for lazily initializing the component manager.
  public final Object componentLock = new Object();

  // Returns the generated component, creating the component manager on first use.
  @Override
  final public Object P() {
    // Double-checked locking; the volatile field makes the unsynchronized first read see a fully
    // built manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new qg.f_2(this);
        }
      }
    }
    return componentManager.P();
  }

  public boolean injected = false;

  // Lazily constructed
  public qg.i_2.a_2 contextWrapper;
  public boolean contextCheckPassed;

  // Lazily load context wrapper if needed.
  final public void initContextWrapper() {
    if (contextWrapper == null) {
      Context superContext = super.getContext();
      contextWrapper = new qg.i_2.a_2(superContext, this);
      // Evaluated once, alongside the wrapper, from the unwrapped context.
      contextCheckPassed = mg.a_2.a(super.getContext());
    }
  }

  // Returns null while detached unless the context check passed, otherwise the wrapped context.
  @Override
  final public Context getContext() {
    // Stays non-null after detach once the check has passed, returning the previously built
    // wrapper.
    if (super.getContext() == null && !contextCheckPassed) {
      return null;
    } else {
      initContextWrapper();
      return contextWrapper;
    }
  }

  @Override
  final public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return pg.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  final public void onAttach(
          Context context) {
    super.onAttach(context);
    // The wrapper must exist before injection so injected members see the wrapped context.
    initContextWrapper();
    // Guards against injecting twice when both onAttach overloads run or the fragment reattaches.
    if (!injected) {
      injected = true;
      ((FragmentInjector) P()).inject((EvmeTixOverviewFragment) this);
    }
  }

  @Override
  final public LayoutInflater onGetLayoutInflater(
      Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the wrapped context rather than the raw one.
    return original.cloneInContext(
        new qg.i_2.a_2(original, this));
  }

  @Override
  final public void onAttach(
          Activity activity) {
    super.onAttach(activity);
    // Passes on first attach, or when reattaching to the same activity the wrapper was built from.
    boolean injectionReentrant = contextWrapper == null || qg.f_2.b(contextWrapper) == activity;
    rM.b_2.b(injectionReentrant, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((FragmentInjector) P()).inject((EvmeTixOverviewFragment) this);
    }
  }
}
