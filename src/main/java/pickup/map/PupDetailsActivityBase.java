/*
 * Base for the pickup details activity: its constructor registers a listener that calls inject
 * once a context is available, and its view model factory is wrapped by the Hilt activity factory.
 */
package pickup.map;

import androidx.lifecycle.ViewModelProvider;

import base.ActivityBase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import nl.ah.appie.pick.up.point.PupDetailsActivity;

public abstract class PupDetailsActivityBase extends ActivityBase {

    public boolean injected = false;

    public PupDetailsActivityBase() {
        addOnContextAvailableListener(new ActivityInjectionListener(this));
    }

    // Injects only on the first call.
    @Override
    public final void inject() {
        // The flag guards against repeat calls; the casts throw ClassCastException if the
        // component or the subclass has another type.
        if (!injected) {
            injected = true;
            ActivityComponent component = (ActivityComponent) getComponent();
            PupDetailsActivity activity = (PupDetailsActivity) this;
            component.getClass();
        }
    }

    /** The view model comes from the component's view model map (ViewModelComponent). */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
