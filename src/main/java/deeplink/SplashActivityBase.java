/*
 * Activity base whose constructor registers a kind-0 SplashContextListener. Once a context exists,
 * injectActivity passes this activity, cast to SplashActivity, to the SplashActivityInjector
 * component a single time.
 */
package deeplink;

import nl.ah.appie.app.splash.SplashActivity;

public abstract class SplashActivityBase extends ActionRowComposable {
    public boolean injected = false;

    public SplashActivityBase() {
        addOnContextAvailableListener(new SplashContextListener(this, 0));
    }

    @Override
    public final void injectActivity() {
        if (!this.injected) {
            // Set before injecting, so later context callbacks skip injection.
            this.injected = true;
            ((SplashActivityInjector) getComponent()).injectSplashActivity((SplashActivity) this);
        }
    }
}
