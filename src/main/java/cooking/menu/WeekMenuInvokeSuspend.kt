package cooking.menu

import flow.SingleValueFlow
import weekmenu.CookingWeekMenuState

/**
 * Observe the cooking week menu state derived from the current member.
 */
fun ObserveCookingWeekMenuUseCase.invoke() =
    observeMemberUseCase()
        .distinctUntilChanged(isSameMember)
        .map {
            // Each emission wraps the state in a flow holding just that one value.
            SingleValueFlow(
                when {
                    // Guests always get NotLoggedIn, whatever name they carry.
                    it.isAnonymous -> CookingWeekMenuState.NotLoggedIn
                    else -> CookingWeekMenuState.LoggedIn(it.name?.firstName.orEmpty())
                }
            )
        }
