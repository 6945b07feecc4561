/*
 * A fragment on a Flutter engine that always exposes the loyalty challenge route.
 */
package loyalty

import app.flow2.Route
import app.injection.FlutterEngineBaseFragment

class LoyaltyChallengeItem : FlutterEngineBaseFragment() {
    private val challenge = Route.LOYALTY_CHALLENGE

    override val route: Route
        get() = challenge
}
