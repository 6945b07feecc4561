package recipecard

import androidx.compose.runtime.Composable
import app.cart.ui2.ItemEntry
import app.recipe2.RecipeModelViewData

/**
 * A recipe's card in a lane, the built recipe lane entry ([ItemEntry]): [imageLoader] picks its layout (the section
 * with the add button, or the plain card); a tap on the card is [onEditClick], the add button [onDeleteClick], the
 * heart [onSwapClick], and its impression [onClick]. Stood nowhere: written from its caller, the product page's
 * recipes lane (app/blocks/RecipeItemRowContent).
 */
@Composable
fun ItemCard(
    imageLoader: Boolean,
    recipeModel: RecipeModelViewData,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onSwapClick: () -> Unit,
    onClick: () -> Unit,
) {
    ItemEntry(
        shown = imageLoader,
        item = recipeModel,
        onItemShown = onClick,
        onClicked = onEditClick,
        onFavoriteClicked = onSwapClick,
        onPlusClicked = onDeleteClick,
    )
}
