/*
 * Renders one item of a recipes lane row, chosen by both the lane state and the item's type. In a
 * logged-in lane, a RecipeModelViewData becomes a RecipeCard with an impression modifier and a
 * click handler, both remembered per item, and an EmptySlot becomes a Placeholder. In anonymous,
 * signed-out or error lanes, only a RecipePlaceholderViewData is drawn, as an ItemCard. Other item
 * types render nothing.
 */
package app.compose.lambdas

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.home.lanes.EmptySlot
import app.home.lanes.RecipePlaceholderViewData
import app.home.lanes.RecipesLaneState
import app.promo.ItemCard
import app.promo.Placeholder
import app.promo.RecipeCard
import app.recipe2.RecipeModelViewData
import app.swipe.ItemRelativePosition
import app.util5.impression

// Lambda for LazyRow item content rendering
class ItemRowContent(
    private val items: List<Any?>,
    private val state: RecipesLaneState,
    private val onItemShown: (String, RecipeModelViewData, ItemRelativePosition) -> Unit,
    private val title: String,
    private val onClickItem: (RecipeModelViewData, Int, String) -> Unit,
    private val onClick: (Any?) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Scope and index get change bits as in the chip item lambda: 4 or 2 for scope and 32 or
        // 16 for index, asked of the composer only when the caller left them at zero.
        if ((changed and 14) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 112) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 731) != 146 || !composer.skipping) {
            // This throws if index falls outside items.
            val item = items[index]
            composer.startReplaceableGroup(1728995133)
            when (state) {
                is RecipesLaneState.LoggedInState -> {
                    composer.startReplaceableGroup(1729062185)
                    when (item) {
                        is RecipeModelViewData -> {
                            composer.startReplaceableGroup(1729155836)
                            val position = ItemRelativePosition(index, null)
                            composer.startReplaceableGroup(1718366060)
                            // The impression callback is rebuilt when onItemShown, title, the item
                            // or the position differs from the previous run, or when nothing was
                            // stored yet.
                            val shownInvalid = composer.changed(onItemShown) or composer.changed(title) or
                                composer.changedInstance(item) or composer.changedInstance(position)
                            var onShown = composer.rememberedValue()
                            if (shownInvalid || onShown === Composer.Empty) {
                                onShown = ItemShownAction(onItemShown, title, item, position)
                                composer.updateRememberedValue(onShown)
                            }
                            composer.endReplaceableGroup()
                            val modifier = Modifier.impression(index, onShown as () -> Unit)
                            composer.startReplaceableGroup(1718354396)
                            val clickInvalid = composer.changed(onClickItem) or composer.changedInstance(item) or
                                ((((dirty and 0x70) xor 0x30) > 32 && composer.changed(index)) || (dirty and 0x30) == 32) or
                                composer.changed(title)
                            var clickHandler = composer.rememberedValue()
                            if (clickInvalid || clickHandler === Composer.Empty) {
                                // The handler keeps the index and title, so each click reports the
                                // item together with its place in the lane and the lane title.
                                clickHandler = ItemClickHandler(onClickItem, item, index, title)
                                composer.updateRememberedValue(clickHandler)
                            }
                            composer.endReplaceableGroup()
                            RecipeCard(
                                modifier,
                                item,
                                clickHandler as (RecipeModelViewData) -> Unit,
                                onClick,
                                composer,
                                0,
                            )
                            composer.endReplaceableGroup()
                        }
                        is EmptySlot -> {
                            composer.startReplaceableGroup(1718376462)
                            Placeholder(null, composer, 0)
                            composer.endReplaceableGroup()
                        }
                        else -> {
                            // Items of any other type still open and close a group, but nothing is
                            // drawn for them.
                            composer.startReplaceableGroup(1730116557)
                            composer.endReplaceableGroup()
                        }
                    }
                    composer.endReplaceableGroup()
                }
                RecipesLaneState.AnonymousState,
                RecipesLaneState.SignedOutState,
                RecipesLaneState.ErrorState,
                -> {
                    composer.startReplaceableGroup(1730367719)
                    // Only placeholder items are drawn in these states; recipe items and empty
                    // slots render nothing here.
                    when (item) {
                        is RecipePlaceholderViewData -> {
                            ItemCard(null, item, composer, 0)
                        }
                    }
                    composer.endReplaceableGroup()
                }
                else -> {
                    // Any state not listed closes its group and then throws
                    // NoWhenBranchMatchedException.
                    composer.startReplaceableGroup(1718342022)
                    composer.endReplaceableGroup()
                    throw NoWhenBranchMatchedException()
                }
            }
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
