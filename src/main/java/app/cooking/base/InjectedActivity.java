package app.cooking.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.activity.BaseActivity;
import app.di.component.ComponentSupplier;
import app.viewmodel.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import app.viewmodel.factory.ViewModelFactoryHelper;

public abstract class InjectedActivity extends BaseActivity
    implements ComponentSupplier
{

    public SavedStateHandleHolder viewModelExtrasHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public InjectedActivity()
    {
        componentLock = new Object();
        injected = false;
        addOnContextAvailableListener(new RecipeActivityInjectListener(this));
    }

    // Lazily creates the component manager with double-checked locking
    public final ActivityComponentManager getComponentManager()
    {
        if (componentManager == null)
        {
            synchronized (componentLock)
            {
                if (componentManager == null)
                {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent()
    {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return ViewModelFactoryHelper.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if ((getApplication() instanceof ComponentSupplier) && (viewModelExtrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid())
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
