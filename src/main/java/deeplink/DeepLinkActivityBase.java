/*
 * Activity base whose constructor registers a DeepLinkContextListener. When the activity's context
 * becomes available, injectActivity hands this activity to the component's
 * DeepLinkActivityInjector.
 */
package deeplink;

import nl.ah.appie.app.splash.DeepLinkActivity;

public abstract class DeepLinkActivityBase extends ActionRowComposable {
    public boolean injected = false;

    public DeepLinkActivityBase() {
        addOnContextAvailableListener(new DeepLinkContextListener(this));
    }

    @Override
    public final void injectActivity() {
        if (!this.injected) {
            // The flag is set before injecting, so repeated context callbacks never inject twice.
            this.injected = true;
            ((DeepLinkActivityInjector) getComponent()).injectDeepLinkActivity((DeepLinkActivity) this);
        }
    }
}
