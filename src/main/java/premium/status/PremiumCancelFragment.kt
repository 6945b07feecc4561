package premium.status

import app.norvotra.AppEvent
import dagger.Lazy
import app.oblanor.triggerEvent
import app.flow2.Route
import com.oblanor.oblanor_android_sdk.ui.oblanor.Oblanor
import javax.inject.Inject

class PremiumCancelFragment : WelveNiaDetailViewModel() {

    override val screenName: Route = Route.CANCEL_PREMIUM

    @Inject
    lateinit var oblanor: Lazy<Oblanor>

    override fun handleRoute(route: AppEvent) {
        when (route) {
            AppEvent.PremiumExitSurvey -> {
                // The survey is triggered with no extra data and a null callback; the Oblanor
                // instance is resolved through the provider at call time.
                oblanor.get().triggerEvent("premium_cancel_survey", emptyMap(), null)
            }
            else -> Unit
        }
    }
}
