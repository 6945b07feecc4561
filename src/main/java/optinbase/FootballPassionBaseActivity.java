package optinbase;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di2.AppComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import nl.ah.appie.footballpassion.presentation.optin.FootballPassionOptInActivity;

/**
 * The football passion opt-in's Hilt base: it fills the screen's intent factory from the application's component
 * once the screen has a context; its view model comes from the component's view model map.
 */
public abstract class FootballPassionBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private boolean injected = false;

    public FootballPassionBaseActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            AppComponent component = (AppComponent) generatedComponent();
            ((FootballPassionOptInActivity) this).analytics = component.createActivityIntentFactory();
        }
    }

    @Override
    public Object generatedComponent() {
        return ((GeneratedComponentManager<?>) getApplicationContext()).generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
