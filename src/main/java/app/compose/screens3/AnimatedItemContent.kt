/*
 * Wraps a fixed set of checkout inputs and callbacks in an object with the shape of an
 * animated-visibility content lambda. Calling it renders ReceiptItemLayout with those stored
 * values.
 */
package app.compose.screens3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import receipt.CheckoutModel
import receipt.ItemSelection.ItemKey

class AnimatedItemContent(
    private val modifier: Modifier,
    private val model: CheckoutModel,
    private val selections: Map<ItemKey, Boolean>,
    private val onSelectionChanged: (ItemKey) -> Unit,
    private val onNameChanged: (String, Boolean) -> Unit,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
    private val onDismiss: () -> Unit,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    /**
     * The scope, composer and change flags are not used, so every call forwards the same
     * constructor values; the output changes only when a new instance is built.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        ReceiptItemLayout(
            modifier = modifier,
            model = model,
            selections = selections,
            onSelectionChanged = onSelectionChanged,
            onNameChanged = onNameChanged,
            onConfirm = onConfirm,
            onCancel = onCancel,
            onDismiss = onDismiss
        )
    }
}
