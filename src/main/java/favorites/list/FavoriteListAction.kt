/*
 * Sealed set of navigation actions the fragment handles exhaustively; two carry a Product2,
 * ShowAlternativeProduct's optional one defaulting to null.
 */
package favorites.list

import app.checkout7.Product2

sealed interface FavoriteListAction {
    data object ShowProductOverview : FavoriteListAction

    data class ShowProductDetail(val shoppable: Product2) : FavoriteListAction

    data class ShowAlternativeProduct(val shoppable: Product2? = null) : FavoriteListAction

    data object NavigateBack: FavoriteListAction
}
