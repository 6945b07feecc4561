/*
 * Contract a component implements to inject a DeepLinkActivity's dependencies.
 */
package deeplink;

import nl.ah.appie.app.splash.DeepLinkActivity;

public interface DeepLinkActivityInjector {

    void injectDeepLinkActivity(DeepLinkActivity eagerDeepLinkActivity);
}
