/*
 * Function0 whose invoke always returns the boxed Boolean false, for use as a default supplier.
 */
package deeplink;

import kotlin.jvm.functions.Function0;

import nl.ah.appie.app.splash.DeepLinkActivity;

public final class DeepLinkDefaultFalse implements Function0 {

    @Override
    public final Object invoke() {
        int noValue = DeepLinkActivity.NO_VALUE;
        return false;
    }
}
