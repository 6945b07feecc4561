/*
 * Converts a server shopping list summary into a Cart with one CartLine per summary item.
 */
package app.shoppinglist.mapper

import cart.Cart
import cart.CartItem
import cart.CartLine
import nl.ah.appie.dto.shoppinglist.ShoppingListSummary

fun ShoppingListSummary.toShoppingList(): Cart {
    return Cart(
        lineItems = items.map { item ->
            val lineItem = when {
                item.ingredientTermDetails != null -> CartItem.Ingredient(
                    title = item.ingredientTermDetails!!.title,
                    recipeId = item.ingredientTermDetails!!.recipeId,
                )

                item.productDetails != null -> CartItem.Product2(
                    title = item.productDetails!!.product.title,
                    imageUrl = item.productDetails!!.product.images?.getOrNull(1)?.url,
                    hqId = item.productDetails!!.product.hqId,
                    webshopId = item.productDetails!!.product.webshopId,
                    bonusMechanism = item.productDetails!!.product.bonusMechanism,
                    amount = item.productDetails!!.product.salesUnitSize,
                )

                item.vagueTermDetails != null -> {
                    val name = item.vagueTermDetails!!.searchTermTitle
                        ?: item.vagueTermDetails!!.searchTermValue
                    CartItem.ObvaBex(name = name)
                }

                else -> error("No any Line item in the server response.")
            }
            // The summary's position becomes the line id, a missing sorting position becomes 0,
            // and strikedthrough maps to isChecked.
            CartLine(
                item = lineItem,
                quantity = item.quantity,
                id = item.position,
                position = item.sorting.position ?: 0,
                isChecked = item.strikedthrough,
            )
        },
    )
}
