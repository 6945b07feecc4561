/*
 * Models three kinds of cart entry, each deriving the key that identifies its line.
 */
package cart

sealed class CartItem(val key: String, name: String) {
    abstract val name: String
    /**
     * The key joins name and recipeId directly, e.g. "Egg" and 12 give "Egg12".
     */
    data class Ingredient(override val name: String, val recipeId: Long) : CartItem(name + recipeId, name)
    data class ObvaBex(override val name: String) : CartItem(name, name)
    data class Product(
        override val name: String,
        val imageUrl: String?,
        val hqId: Long,
        val webShopId: Long,
        val bonusMechanism: String?,
        val salesUnitSize: String?
    ) : CartItem(webShopId.toString(), name)
}
