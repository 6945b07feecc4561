/*
 * Lays out the week-menu section. A start-aligned heading of up to three lines, cut with an
 * ellipsis beyond that, sits above a carousel whose items come from WeekMenuLazyRowContent. The
 * tooltip appears when showTooltip is true, with step order 3, and onTooltipShown is passed
 * through.
 */
package app.cooking.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.recipe2.RecipeModelViewData

@Composable
internal fun WeekMenuRecipes(
    modifier: Modifier,
    title: String,
    recipes: List<RecipeModelViewData>,
    showTooltip: Boolean,
    onChangeAllPreferencesClick: () -> Unit,
    onRecipeShown: (String, RecipeModelViewData, Int) -> Unit,
    onWeekMenuClicked: (isAddAll: Boolean, recipes: List<RecipeModelViewData>, title: String) -> Unit,
    onTooltipShown: () -> Unit,
) {
    // The same recipes list feeds both the carousel's items and the row content, so both work from
    // one list.
    RecipePickerSectionContent(
        modifier = modifier,
        title = {
            Text(
                text = title,
                style = Theme.typography.h2,
                maxLines = 3,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
            )
        },
        content = {
            LazyPromoCarousel(
                items = recipes,
                content = WeekMenuLazyRowContent(
                    recipes = recipes,
                    onRecipeClick = onRecipeShown,
                    title = title,
                    onWeekMenuClick = onWeekMenuClicked,
                )
            )
        },
        tooltipStepOrder = 3,
        showPromo = showTooltip,
        onTooltipShown = onTooltipShown,
    )
}
