/*
 * Renders the week-menu block: a header row with an action link and an overlaid tooltip, then a
 * horizontal lazy list of recipes. The list appears only when recipes exist. Its content comes
 * from WeekMenuLazyRowContent, remembered on the recipes, title and both item callbacks, so the
 * LazyRow keeps the same content lambda until one of those changes. The caller owns
 * tooltipVisible, and dismissal is reported back through onTooltipShown.
 */
package app.cooking.composables

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.recipe2.RecipeModelViewData
import app.ui.textlink.TextLinkRow
import app.recipe.ui.showTooltip
import app.ui.theme3.ThemeLocals
import tooltip.TooltipShape

@Composable
fun WeekMenuRecipes(
    modifier: Modifier,
    weekMenuTitle: String,
    recipes: List<RecipeModelViewData>,
    tooltipVisible: Boolean,
    onActionButtonClick: () -> Unit,
    onItemShown: (Boolean, List<RecipeModelViewData>, String) -> Unit,
    onWeekMenuClicked: (Boolean, List<RecipeModelViewData>, String) -> Unit,
    onTooltipShown: () -> Unit
) {
    // Fills the available width, and its height follows the header plus the optional list.
    Column(
        modifier =
        modifier.fillMaxWidth().wrapContentHeight()
    ) {
        // Header and its tooltip share one box so the tooltip overlays the header.
        Box {
            TextLinkRow(
                text = weekMenuTitle,
                linkText = stringResource(R.string.week_menu_action),
                onClick = onActionButtonClick
            )
            showTooltip(
                visible = tooltipVisible,
                onDismissRequest = onTooltipShown,
                TooltipShape(0.96f),
                TooltipShape(0.95f)
            )
        }
        // With no recipes only the header is drawn, and no empty LazyRow is created.
        if (recipes.isNotEmpty()) {
            // The same spacing2 value sets the list's side padding and the gap between items.
            val contentPadding = ThemeLocals.spacings.current.spacing2
            val listContent = remember(
                recipes,
                weekMenuTitle,
                onItemShown,
                onWeekMenuClicked
            ) {
                // The arguments are passed by position in a different order than the remember
                // keys. Keep recipes, onItemShown, weekMenuTitle, onWeekMenuClicked in this order
                // when editing.
                WeekMenuLazyRowContent(
                    recipes,
                    onItemShown,
                    weekMenuTitle,
                    onWeekMenuClicked
                )
            }
            LazyRow(
                contentPadding = PaddingValues(horizontal = contentPadding),
                horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.spacing2),
                content = listContent
            )
        }
    }
}
