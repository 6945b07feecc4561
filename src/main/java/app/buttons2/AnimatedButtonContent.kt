/*
 * Draws a full-width panel in the theme's panel background that holds one padded, full-width
 * primary button, with its label shown through IconText. All inputs arrive as read-only
 * constructor fields, and the composable invoke builds the whole tree from them each time it runs.
 * A click runs two callbacks in a fixed order. First onButtonClicked gets the view data's url and
 * external-link flag. Then onPrimaryButtonClickEvent gets the two labels, that same flag and
 * secondaryViewData.
 */
package app.buttons2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.theme5.AppTheme
import app.ui.components.TypedButton
import app.ui.theme3.ThemeLocals
import ixnobex.PrimaryButtonViewData

/**
 * Content of an animated visibility block: a full-width panel holding a single
 * primary button.
 */
internal class AnimatedButtonContent(
    val viewData: PrimaryButtonViewData,
    val onButtonClicked: (String, Boolean) -> Unit,
    val onPrimaryButtonClickEvent: (String, String, Boolean, PrimaryButtonViewData) -> Unit,
    val primaryLabel: String,
    val secondaryLabel: String,
    val secondaryViewData: PrimaryButtonViewData,
    val backgroundColor: Color?,
    val contentColor: Color?,
) {

    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
        // RectangleShape keeps the panel's background square at the corners, and
        // fillMaxWidth(1.0f) stretches it over the whole width the parent offers.
        val modifier = Modifier
            .fillMaxWidth(1.0f)
            .background(
                color = ThemeLocals.colors.current.panelBackground(),
                shape = RectangleShape
            )
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Medium spacing pads all four sides before the button fills what width is left, so
            // the button sits inset from the panel's edges.
            val buttonModifier = Modifier
                .padding(ThemeLocals.spacings.current.medium())
                .fillMaxWidth(1.0f)
            val xsmall = AppTheme.LocalAppSizes.current.xsmall

            // onButtonClicked returns before onPrimaryButtonClickEvent starts, so the event
            // callback always sees the link callback already done.
            TypedButton(
                type = viewData.type,
                onClick = {
                    onButtonClicked(viewData.url, viewData.isExternalLink)
                    onPrimaryButtonClickEvent(
                        primaryLabel,
                        secondaryLabel,
                        viewData.isExternalLink,
                        secondaryViewData
                    )
                },
                modifier = buttonModifier,
                shape = xsmall,
                backgroundColorValue = backgroundColor,
                contentColorValue = contentColor,
                content = {
                    IconText(
                        text = viewData.title,
                        isExternalLink = viewData.isExternalLink
                    )
                }
            )
        }
    }
}
