/*
 * Sealed events for the cooking week menu banner, which identify the banner only by its title
 * string.
 */
package app.home2

sealed class CookingWeekMenuBannerEvent {
    data class OnCookingWeekMenuBannerImpression(val title: String) : CookingWeekMenuBannerEvent()
    data class OnCookingWeekMenuBannerClicked(val title: String) : CookingWeekMenuBannerEvent()
}
