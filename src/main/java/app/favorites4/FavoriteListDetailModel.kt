/*
 * Holds a favorite list's id and title, together with the product entries it contains.
 */
package app.favorites4

data class FavoriteListDetailModel(
    val id: String,
    val title: String,
    val items: List<FavoriteProductModel>
)
