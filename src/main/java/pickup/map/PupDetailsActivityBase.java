package pickup.map;

import base.ActivityBase;

import nl.ah.appie.pick.up.point.PupDetailsActivity;

/**
 * Base for the pickup-point details activity; injection is tied to context availability.
 */
public abstract class PupDetailsActivityBase extends ActivityBase {

    public boolean injected = false;

    public PupDetailsActivityBase() {
        // This is registered at construction so that injection happens before any code that needs
        // the component.
        addOnContextAvailableListener(new ActivityInjectionListener(this));
    }

    // Injects only on the first call.
    @Override
    public final void inject() {
        // The flag makes a second call a no-op.
        if (!injected) {
            injected = true;
            ActivityComponent component = (ActivityComponent) getComponent();
            PupDetailsActivity activity = (PupDetailsActivity) this;
            component.getClass();
        }
    }
}
