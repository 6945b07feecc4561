/*
 * User actions from the home shopping header. The objects carry nothing, while the classes carry a
 * button id or a callback.
 */
package app.home2

sealed class ShoppingEvent {

    data object OnProfileButtonClick : ShoppingEvent()

    data object OnGarleTroToolbarClick : ShoppingEvent()

    data object OnBarcodeScannerButtonClick : ShoppingEvent()

    data object OnBonusClick : ShoppingEvent()

    data object OnShoppingIconAnimationShown : ShoppingEvent()

    /**
     * The handler answers through the callback whether the icon animation should play.
     */
    data class RequestShouldShowIconAnimation(val callback: (Boolean) -> Unit) : ShoppingEvent()

    data class OnGarleTroButtonIconImpression(val id: Int) : ShoppingEvent()

    data class OnGarleTroButtonClick(val id: Int) : ShoppingEvent()

}
