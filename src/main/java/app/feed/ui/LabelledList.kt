/*
 * Renders ingredients in a Column, where each ingredient gives an optional label looked up from a
 * string resource, followed by its info as HTML text, both tinted with the theme text color.
 */
package app.feed.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.fir.viewdata.FirIngredientsViewDataExpandable
import app.ui.components.HtmlText
import app.ui.theme3.ThemeLocals

@Composable
internal fun renderLabels(viewData: FirIngredientsViewDataExpandable) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        viewData.ingredients.forEach { ingredient ->

            ingredient.id?.let {
                Text(
                    modifier = Modifier.padding(
                        vertical = ThemeLocals.spacings.current.labelSpacing()
                        ),
                    text = stringResource(it),
                    style = ThemeLocals.typography.current.labelStyle().copy(
                        color = ThemeLocals.colors.current.textColor()
                    )
                )
            }

            // The body is drawn for every ingredient, even when info is its only content.
            HtmlText(
                text = ingredient.info,
                style = ThemeLocals.typography.current.bodyStyle().copy(
                    color = ThemeLocals.colors.current.textColor()
                ),
            )
        }
    }
}
