/*
 * Turns plus/minus product buttons into a PlusMinWithAction that shows a serving count and an
 * action icon, and returns every other button kind unchanged. The two handled branches build the
 * same result from their own plusMinData.
 */
package app.ingredient.selection

import app.label.text.ResourceString
import app.model.basket.ProductButton
import app.quantity2.ActionIconViewData
import style.ColorStyle

/**
 * Minus is visible above zero but is set disabled, and plus is enabled below 99. For example,
 * servings 4 shows minus and enables plus, 99 disables plus, and 0 hides minus.
 */
fun ProductButton.withServings(servings: Int): ProductButton = when (this) {
    is ProductButton.PlusMinButton -> ProductButton.PlusMinWithAction(
            data = plusMinData.copy(
                    quantity = servings,
                    isMinusVisible = servings > 0,
                    isPlusEnabled = servings < 99,
                    isMinusEnabled = false,
            ),
            actionIcon = ActionIconViewData(
                ColorStyle.ActionIcon,
                // string resource id
                ResourceString(2131953871, null),
            ),
    )

    is ProductButton.PlusMinQuantityControl -> ProductButton.PlusMinWithAction(
            data = plusMinData.copy(
                    quantity = servings,
                    isMinusVisible = servings > 0,
                    isPlusEnabled = servings < 99,
                    isMinusEnabled = false,
            ),
            actionIcon = ActionIconViewData(
                ColorStyle.ActionIcon,
                // string resource id
                ResourceString(2131953871, null),
            ),
    )

    else -> this
}
