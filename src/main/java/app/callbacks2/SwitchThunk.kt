/*
 * Acts as the no-argument counterpart of the SwitchAction callbacks. The receiver is cast per
 * branch and the branch's value is returned, so callers get an event result, a newly built
 * LoginUrlHandler, a parent fragment or Unit. Branch 2 builds the handler from the web-flow view
 * model's current fields on every call, so params must be set beforehand.
 */
package app.callbacks2

import androidx.lifecycle.viewModelScope
import login.LoginUrlHandler
import login.WebFlowViewModel

/** No-argument callback that runs one of several actions on [target], chosen by [caseIndex]. */
class SwitchThunk(
    @JvmField val target: Any,
    @JvmField val caseIndex: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> return (target as app.evlenia.overview.DorviRelOverviewViewModel).onEvent(
                app.evlenia.overview.StampsEvent.SetFlag(false)
            )
            // The target is a list and only its first element is used; an empty list throws an
            // IndexOutOfBoundsException.
            1 -> return ((target as List<*>)[0] as ci.p_2).a()
            2 -> {
                val webViewModel = target as WebFlowViewModel
                // checkNotNull throws an IllegalStateException with this message when params have
                // not been set before the handler is requested.
                val params =
                    checkNotNull(webViewModel.params) { "WebViewModel params should be set" }
                // A new handler is built on each call. It shares the view model's scope, use case
                // and event fields, and takes exitUrls from params.
                return LoginUrlHandler(
                    loginEventListener = kotlin.collections.W_2.b(
                        webViewModel.loginEventListener
                    ),
                    viewModelScope = webViewModel.viewModelScope,
                    logInUseCase = webViewModel.logInUseCase,
                    exitUrls = params.exitUrls,
                    loginEvent = webViewModel.loginStateEvent,
                    navigationEvent = webViewModel.navigationEvent
                )
            }
            // The flag is only ever set to true here, so calls after the first leave the state
            // unchanged.
            3 -> {
                (target as androidx.compose.runtime.MutableState<Boolean>).value = true
                return Unit
            }
            else -> return (target as app.listmenu.SortMenuFragment).requireParentFragment()
        }
    }
}
