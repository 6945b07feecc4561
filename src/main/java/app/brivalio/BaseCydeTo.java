/*
 * Gives a themed bottom sheet fragment Hilt-style field injection. A FragmentComponentManager is
 * built lazily under double-checked locking. The host context is wrapped in a
 * ComponentContextWrapper tied to this fragment. Both onAttach overloads follow the same steps:
 * the super call, then initContext, then a one-time inject through FragmentInjector guarded by the
 * injected flag. getContext and onGetLayoutInflater hand out wrapped contexts, and the default
 * ViewModel factory goes through Hilt's fragment factory with the superclass factory as its
 * delegate.
 */
package app.brivalio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.bottomsheet2.ThemedBottomSheetFragment;

import app.viewmodel.ContextWrapperFactory;

/**
 * Bottom sheet fragment that builds its component lazily and injects itself once on first attach;
 * subclasses must be BrivaLioFragment, since the injector cast assumes that type.
 */
public abstract class BaseCydeTo extends ThemedBottomSheetFragment
	implements dagger.hilt.internal.GeneratedComponentManager {
	public ContextWrapperFactory.ComponentContextWrapper componentContext;
	/**
	 * Read from FragmentGetContextFix; when true, getContext keeps returning the wrapper even
	 * after the superclass context has become null.
	 */
	public boolean contextInitialized;
	/**
	 * Volatile so that the unlocked check in generatedComponent sees a fully built manager created
	 * on another thread.
	 */
	public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	/**
	 * Set to true before inject runs, so any later onAttach call on the same fragment skips
	 * injection.
	 */
	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				// The second null check, made inside the lock, stops two racing threads from each
				// building a manager.
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	public final void initContext() {
		if (componentContext == null) {
			Context context = super.getContext();
			componentContext = new ContextWrapperFactory.ComponentContextWrapper(context, this);
			contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final Context getContext() {
		// Returns null only when there is no host context and the fix flag is false. For example,
		// after detach with the flag true, the existing wrapper is still returned.
		if (super.getContext() == null && !contextInitialized) {
			return null;
		} else {
			initContext();
			return componentContext;
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
			this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initContext();
		if (!injected) {
			injected = true;
			((FragmentInjector)generatedComponent()).inject((BrivaLioFragment)this);
		}
	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(
			new ContextWrapperFactory.ComponentContextWrapper(inflater, this));
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapperFactory.ComponentContextWrapper wrapper = componentContext;
		// Fails when a wrapper already exists and the activity found behind it is not the one now
		// attaching.
		dagger.hilt.internal.Preconditions.checkState(
				wrapper == null ||
				dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! "
				+ "Hilt Fragments should not be retained.");
		initContext();
		if (!injected) {
			injected = true;
			((FragmentInjector)generatedComponent()).inject((BrivaLioFragment)this);
		}
	}
}
