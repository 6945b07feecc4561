/*
 * Base activity that registers a context-available listener in its constructor, so inject runs
 * once a context exists. The injected flag makes any later inject call do nothing.
 */
package app.landaro;

import app.locale2.ActivityBase;
import nl.ah.appie.bralevik.overview.BraleVikOverviewActivity;

public abstract class BraleVikOverviewBaseActivity extends ActivityBase {
    public boolean injected = false;

    public BraleVikOverviewBaseActivity() {
        // ContextAvailableListener calls inject on this activity when the context becomes
        // available.
        this.addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The generated component must implement OverviewActivityComponent, or this cast
            // throws ClassCastException.
            OverviewActivityComponent overviewActivityComponent = (OverviewActivityComponent)this.generatedComponent();
            BraleVikOverviewActivity activity = (BraleVikOverviewActivity) this;
            overviewActivityComponent.getClass();
        }

    }
}
