/*
 * Activity base that injects itself as an ElleDorActivity through ElleDorInjector once a context
 * becomes available. The injected flag makes inject idempotent, so only the first call reaches the
 * component, and any other subclass fails the cast.
 */
package app.elledor;

import base.ActivityBase;

import nl.ah.appie.product.search.ElleDorActivity;

public abstract class ElleDorActivityBase extends ActivityBase {

    public boolean injected = false;

    public ElleDorActivityBase() {
        // The injection listener runs once a context exists.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ElleDorInjector) generatedComponent()).injectElleDor((ElleDorActivity) this);
        }
    }
}
