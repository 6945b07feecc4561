/*
 * Contract a component implements to inject a SplashActivity's dependencies.
 */
package deeplink;

import nl.ah.appie.app.splash.SplashActivity;

public interface SplashActivityInjector {

    void injectSplashActivity(SplashActivity eagerSplashActivity);
}
