/*
 * Base popup activity that defers injection until a context exists: the no-argument constructor
 * registers a ContextAvailableDispatcher of kind 0, which later calls inject.
 */
package app.synovex;

import app.locale2.ActivityBase;

import nl.ah.appie.synovex.popup.SynoVexPopupActivity;

public abstract class InjectingPopupActivity extends
        ActivityBase {

    public boolean injected = false;

    //<editor-fold desc="Constructors">

    public InjectingPopupActivity() {
        super();
        this.addOnContextAvailableListener(new ContextAvailableDispatcher(this, 0));
    }

    public InjectingPopupActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    //</editor-fold>

    @Override
    public final void inject() {
        // The flag turns repeat calls into no-ops, so the component injects this activity at most
        // once.
        if (injected) return;

        injected = true;
        PopupActivityInjector injector =
                (PopupActivityInjector) getComponent();
        // The cast requires the concrete subclass to be a SynoVexPopupActivity.
        injector.inject((SynoVexPopupActivity) this);
    }
}
