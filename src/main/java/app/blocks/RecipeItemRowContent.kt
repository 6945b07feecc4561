package app.blocks

import androidx.compose.ui.Modifier
import app.product.details.ProductDetailFavoriteRecipesLaneContent
import app.recipe2.RecipeModelViewData
import kotlin.jvm.functions.Function5
import groups.ComposerGroupHelpers
import recipecard.ItemCard
import ui.event.UiEvent
import unnamed.RememberGroupHelpers

class RecipeItemRowContent(
    val state: ProductDetailFavoriteRecipesLaneContent,
    val onEvent: (UiEvent) -> Unit,
    val label: String
) : Function5<Int, RecipeModelViewData, Modifier, androidx.compose.runtime.Composer, Int, Unit> {

    override fun invoke(
        index: Int,
        recipeItem: RecipeModelViewData,
        modifier: Modifier,
        composer: androidx.compose.runtime.Composer,
        flags: Int
    ) {
        // Low bits of flags say whether each argument is already known to be changed.
        var changed = flags
        // Bits 0x6 are unset, so ask the composer whether index changed: 4 means changed, 2 means
        // unchanged.
        if (flags and 0x6 == 0) {
            changed = changed or if (composer.d(index)) 4 else 2
        }
        // Same check for recipeItem in bits 0x30: 32 means changed, 16 means unchanged.
        if (flags and 0x30 == 0) {
            changed = changed or if (composer.M(recipeItem)) 32 else 16
        }
        // Both arguments are unchanged and the composer allows skipping, so the previous card
        // stays.
        if (changed and 0x0413 == 0x0412 && composer.i()) {
            composer.H()
            return
        }
        val imageLoader = state.data.enabled
        composer.x(320507403)
        val currentOnEvent = onEvent
        val needEdit = composer.M(currentOnEvent)
        var editAction = composer.y()
        var onEditResult = editAction
        // Rebuild when onEvent, recipeItem or index changed, or when nothing is stored yet;
        // otherwise the cached action is reused.
        if (needEdit or (changed and 0x70 == 0x20) or (changed and 0x0E == 0x04) || editAction === androidx.compose.runtime.Composer.a_2.a) {
            onEditResult = RecipeItemEditAction(
                currentOnEvent,
                recipeItem,
                label,
                index
            )
            composer.p(onEditResult)
        }
        val onEdit = onEditResult as () -> Unit
        // Delete depends on the same inputs as edit.
        val needDelete = (changed and 0x0E == 0x04) or ComposerGroupHelpers.changedInGroup(320513483, composer, currentOnEvent) or (changed and 0x70 == 0x20)
        var deleteAction = composer.y()
        if (needDelete || deleteAction === androidx.compose.runtime.Composer.a_2.a) {
            deleteAction = RecipeItemDeleteAction(
                currentOnEvent,
                recipeItem,
                label,
                index
            )
            composer.p(deleteAction)
        }
        val onDel1 = deleteAction as () -> Unit
        // Swap captures only onEvent and recipeItem, so an index change alone keeps the cached
        // action.
        val needSwap = ComposerGroupHelpers.changedInGroup(320519811, composer, currentOnEvent) or (changed and 0x70 == 0x20)
        var swapAction = composer.y()
        if (needSwap || swapAction === androidx.compose.runtime.Composer.a_2.a) {
            swapAction = RecipeItemSwapAction(recipeItem, currentOnEvent)
            composer.p(swapAction)
        }
        val onSwap = swapAction as () -> Unit
        // Stored once and never rebuilt, because NoOpAction depends on nothing.
        var onClickResult = RememberGroupHelpers.rememberedValueInGroup(320525740, composer)
        if (onClickResult === androidx.compose.runtime.Composer.a_2.a) {
            onClickResult = NoOpAction
            composer.p(onClickResult)
        }
        val onClick = onClickResult as () -> Unit
        composer.L()
        // Only the recipeItem change bits (0x70) are forwarded to the card.
        ItemCard(
            imageLoader = imageLoader,
            recipeModel = recipeItem,
            onEditClick = onEdit,
            onDeleteClick = onDel1,
            onSwapClick = onSwap as () -> Unit,
            onClick = onClick,
            composer = composer,
            changed = changed and 0x70 or 0x30000
        )
    }
}
