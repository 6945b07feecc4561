/*
 * Base activity that sets up dependency injection. The constructor registers a listener that
 * injects the activity once a context exists, getComponentManager builds one
 * ActivityComponentManager that component() reuses, and onCreate and onDestroy set and clear the
 * view-model extras on its SavedStateHandleHolder. The injected flag is shared with
 * RecipeActivityInjectListener.
 */
package app.cooking.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import app.components.ComponentHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.viewmodel.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class InjectedActivity extends BaseActivity
    implements ComponentHolder
{

    public SavedStateHandleHolder viewModelExtrasHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set to true by RecipeActivityInjectListener before it injects, so a repeated context
     * callback does nothing.
     */
    public boolean injected;

    public InjectedActivity()
    {
        componentLock = new Object();
        injected = false;
        // Registered in the constructor so the listener is in place before a context becomes
        // available.
        addOnContextAvailableListener(new RecipeActivityInjectListener(this));
    }

    // Lazily creates the component manager with double-checked locking
    public final ActivityComponentManager getComponentManager()
    {
        if (componentManager == null)
        {
            synchronized (componentLock)
            {
                // The second null check under the lock stops two threads from both building a
                // manager; volatile makes the finished object visible to the unlocked first check.
                if (componentManager == null)
                {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object component()
    {
        return getComponentManager().component();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Wraps the superclass factory in Hilt's activity factory, which handles view-model
        // creation.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The holder is fetched only when the Application is a ComponentHolder, and its extras are
        // set only if it reports invalid; otherwise the field stays null, which onDestroy checks.
        if ((getApplication() instanceof ComponentHolder) && (viewModelExtrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid())
        {
            viewModelExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if (viewModelExtrasHolder != null)
        {
            viewModelExtrasHolder.clear();
        }
    }
}
