/*
 * Shows a list of kitchen appliance names inside a MelvoNix section whose title comes from a
 * string resource, and draws nothing when the list is empty. Each name is drawn by ItemText as a
 * full-width body-style line in a bottom-padded column, and isExpandable and isExpanded are passed
 * straight through.
 */
package app.bubble.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.recipe.viewdata.KitchenAppliancesViewData
import app.label.text.ResourceText
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.melvonix.MelvoNix

@Composable
fun DetailsHeaderSection(
    modifier: Modifier = Modifier,
    viewData: KitchenAppliancesViewData,
    isExpandable: Boolean = true,
    isExpanded: Boolean = false
) {
    // With no items, the whole section, title included, is skipped.
    if (viewData.items.isNotEmpty()) {
        // Arguments go as modifier, title, isExpanded, isExpandable, then content, which is not
        // the order of this function's own parameters; the content's single parameter is ignored.
        MelvoNix(
            modifier,
            ResourceText(2131954221, null),
            isExpanded,
            isExpandable,
            { _ ->
                // A fresh modifier is used here, not the one handed to the content.
                Column(
                    modifier =
                        Modifier.padding(
                            bottom = LocalSpacing.current.sectionBottom()
                        )
                ) {
                    // Strings are drawn one per line in list order, and duplicates are shown
                    // twice.
                    viewData.items.forEach {
                        ItemText(it)
                    }
                }
            }
        )
    }
}

@Composable
fun ItemText(text: String) {
    Text(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(
                vertical = LocalSpacing.current.itemVertical()
            ),
        text = text,
        color = LocalColors.current.text(),
        style = LocalTypography.current.body()
    )
}
