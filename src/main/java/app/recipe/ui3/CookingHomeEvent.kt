package app.recipe.ui3

import android.net.Uri

/**
 * The navigation events of the cooking tab, which CookingHomeViewModel posts and
 * CookingHomeNavigationEffect settles. Written from those two: the magazine link of the start
 * target, and the two screens the shopping intent toolbar opens.
 */
sealed interface CookingHomeEvent {
    /** Opens the magazine page of a deep link. */
    data class OpenLink(val uri: Uri?) : CookingHomeEvent

    /** Opens the shopping intent selector (no delivery slot held). */
    data object ShowGarleTro : CookingHomeEvent

    /** Opens the order-mode menu (a delivery slot is held). */
    data object ShowOrderMenu : CookingHomeEvent
}
