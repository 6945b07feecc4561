package app.ui.content;

import app.locale2.ActivityBase;

import nl.ah.appie.recommendations.view.ChooseAlternativeProductActivity;

public abstract class ChooseAlternativeProductActivityBase extends ActivityBase {
    public boolean injected = false;

    public ChooseAlternativeProductActivityBase() {
        // Injection waits until a context is available.
        addOnContextAvailableListener(new ActivityContextListener(this, 0));
    }

    @Override
    public final void inject() {
        // This guard makes injection run once, even if the listener fires again.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ChooseAlternativeProductInjector) getComponent()).injectActivity((ChooseAlternativeProductActivity) this);
    }
}
