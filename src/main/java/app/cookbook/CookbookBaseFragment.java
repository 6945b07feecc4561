/*
 * Provides CookbookFragment's dependencies. It hands out a context and a layout inflater wrapped
 * together with this fragment, creates the component manager lazily on first request, and routes
 * the default view model factory through the component. Both onAttach overloads share one injected
 * flag, so whichever runs first injects and the other does not inject again.
 */
package app.cookbook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import app.context.ContextCheck;
import app.viewmodel.ComponentManager;
import app.viewmodel.ContextWrapperFactory.ComponentContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hand-copied Hilt base of CookbookFragment (the cookbook category overview): wraps its context in the component
 * context and has the component inject it on attach (FragmentInjector).
 */
public abstract class CookbookBaseFragment extends Fragment
    implements dagger.hilt.internal.GeneratedComponentManager<Object>
{

    public ComponentContextWrapper contextWrapper;
    public boolean hasBaseContext;
    /**
     * volatile together with the lock makes creation double-checked: at most one manager is
     * created, and other threads see it only after it is fully assigned.
     */
    public volatile ComponentManager fragmentComponentManager;
    public final Object componentLock;
    public boolean injected;

    public CookbookBaseFragment()
    {
        componentLock = new Object();
        injected = false;
    }

    public final void ensureContextWrapper()
    {
        if (contextWrapper == null)
        {
            Context context = super.getContext();
            contextWrapper = new ComponentContextWrapper(context, this);
            // The flag records whether the context fix is disabled. When it is set, getContext
            // keeps returning the wrapper even after super.getContext() turns null.
            hasBaseContext = ContextCheck.isEnabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent()
    {
        if (fragmentComponentManager == null)
        {
            synchronized (componentLock)
            {
                if (fragmentComponentManager == null)
                {
                    fragmentComponentManager = new ComponentManager(this);
                }
            }
        }
        return fragmentComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext()
    {
        // After detach, super.getContext() is null. With the flag unset this returns null as a
        // plain fragment would; otherwise it returns the existing wrapper.
        if (super.getContext() == null && !hasBaseContext)
        {
            return null;
        } else
        {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        boolean flag;
        // The check passes on the first attach, or when the wrapper unwraps to this same activity.
        // Attaching again to a different activity fails the precondition.
        if (contextWrapper == null || ComponentManager.unwrapContext(contextWrapper) == activity)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        Preconditions.checkState(flag, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected)
        {
            injected = true;
            ((FragmentInjector)generatedComponent()).injectFragment((CookbookFragment)this);
        }
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected)
        {
            injected = true;
            ((FragmentInjector)generatedComponent()).injectFragment((CookbookFragment)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call clones the framework inflater with a new ComponentContextWrapper built from it
        // and this fragment, so inflated views get that wrapper as their context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
}
