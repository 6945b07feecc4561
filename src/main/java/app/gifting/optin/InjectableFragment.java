/*
 * Base dialog fragment wired into a generated dependency component. The component manager is built
 * lazily and shared. The context and layout inflater are wrapped in ComponentContextWrapper so
 * code using them can reach the component, and ViewModel factories go through
 * DefaultViewModelFactories. Both onAttach overloads run initContext first, then fetch the
 * component once per instance, guarded by the injected flag.
 */
package app.gifting.optin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableFragment
        extends DialogFragment
        implements GeneratedComponentManager<Object>
{
	/**
	 * Built once by initContext around the first attached context, then reused by getContext.
	 */
	public ContextWrapperFactory.ComponentContextWrapper componentContext;
	/**
	 * Copied from FragmentGetContextFix; when true, getContext returns the wrapper even once the
	 * host context is null.
	 */
	public boolean contextReady;

	public volatile ComponentManager componentImpl;

	public final Object componentLock = new Object();
	public boolean injected;

	public InjectableFragment()
	{
		this.injected = false;
	}

	public final Object generatedComponent()
	{
		// Double-checked locking on the volatile field: the outer test skips the lock once the
		// manager exists, and the inner test stops two racing threads from each building one.
		if (this.componentImpl == null)
		{
			synchronized (this.componentLock)
			{
				if (this.componentImpl == null)
				{
					this.componentImpl = new ComponentManager(this);
				}
			}
		}

		return this.componentImpl.getComponent();
	}

	public final void initContext()
	{
		if (this.componentContext == null)
		{
			Context context = super.getContext();
			this.componentContext = new ContextWrapperFactory.ComponentContextWrapper(context, this);
			this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}

	}

	@Override
	public final Context getContext()
	{
		// Returns null only when there is no host context and the flag above is false.
		if (super.getContext() == null && !this.contextReady)
		{
			return null;
		}
		else
		{
			this.initContext();
			return this.componentContext;
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		return DefaultViewModelFactories.getFragmentFactory(this,
				super.getDefaultViewModelProviderFactory());
	}

	public final void onAttach(Context context)
	{
		super.onAttach(context);
		this.initContext();
		if (!this.injected)
		{
			this.injected = true;
			FragmentInjectorEntryPoint entryPoint = (FragmentInjectorEntryPoint)this.generatedComponent();
			StampsTransferDialog dialog = (StampsTransferDialog) this;
			// The entry point declares no members, so only its presence is checked.
			entryPoint.getClass();
		}

	}

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
	{
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		LayoutInflater clonedInflater = layoutInflater.cloneInContext(new ContextWrapperFactory.ComponentContextWrapper(
				layoutInflater, this));
		return clonedInflater;
	}

	@Override
	public final void onAttach(Activity activity)
	{
		super.onAttach(activity);
		ContextWrapperFactory.ComponentContextWrapper newContext = componentContext;
		boolean matches = newContext == null || ComponentManager.unwrap(newContext) == activity;
		// Fails unless no wrapper exists yet or the existing one unwraps to this same activity, so
		// attaching to a second activity is rejected.
		Preconditions.checkState(matches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initContext();
		if (!this.injected)
		{
			this.injected = true;
			FragmentInjectorEntryPoint entryPoint = (FragmentInjectorEntryPoint)this.generatedComponent();
			StampsTransferDialog dialog = (StampsTransferDialog) this;
			// The entry point declares no members, so only its presence is checked.
			entryPoint.getClass();
		}
	}
}
