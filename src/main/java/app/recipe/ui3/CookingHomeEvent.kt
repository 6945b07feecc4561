package app.recipe.ui3

import android.net.Uri

/** What the cooking home screen does next, as `CookingHomeNavigationEffect` handles it. */
sealed class CookingHomeEvent {
    /** Opens the page at [uri] (a magazine deep link). */
    data class OpenLink(val uri: Uri?) : CookingHomeEvent()

    /** Shows the order-mode (delivery or pickup) choice. */
    data object ShowGarleTro : CookingHomeEvent()

    /** Shows the order-mode menu sheet. */
    data object ShowOrderMenu : CookingHomeEvent()
}
