/*
 * Handles an activity result in one of two ways chosen by kind; both act only when resultCode is
 * -1, Activity.RESULT_OK.
 */
package app.rensatia

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nl.ah.appie.customerservice.webview.ui.CustomerServiceWebActivity

class ResultCallback(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when(kind) {
            0-> {
                val zalbeBexViewModel = (target as ZalbeBexFragment).viewModel
                if (result.resultCode == -1) {
                    // kind 0 performs the fragment view model's pending action, if one is set.
                    val pendingAction = zalbeBexViewModel.pendingAction
                    pendingAction?.let { action ->
                        zalbeBexViewModel.performAction(action)
                    }
                }
            }
            else -> {
                if (result.resultCode == -1) {
                    (target as CustomerServiceWebActivity).viewModel.apply {
                        // The web activity's currentUrl, if set, is resolved to a route, emitted
                        // with it as a navigation event, then cleared so it is not emitted again.
                        currentUrl?.let {
                            emitNavigationEvent(it, urlToRoutingUseCase.resolveRoute(it))
                            currentUrl = null
                        }
                    }
                }
            }
        }
    }

}
