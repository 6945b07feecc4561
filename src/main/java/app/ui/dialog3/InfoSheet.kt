/*
 * Draws an info sheet as a full-width, top-aligned column. The column holds a header with a back
 * control, then the view data's title and body, then a primary full-width button. The title and
 * body are resolved against the current resources during composition and use the brand's primary
 * text colour. The back control calls onClosePressed and the button calls onButtonPressed, so the
 * caller decides what each one does.
 */
@file:JvmName("InfoSheet")

package app.ui.dialog3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.design.utils.resources
import app.ui.components.ButtonVariant
import app.ui.components.NavigationBack
import app.ui.components.TitledContent
import app.ui.components.TypedButton
import androidx.compose.material3.Text
import app.ui.payment.BrivaLioViewData
import app.theme5.getBrandColors
import app.theme5.getSpacingTokens
import app.theme5.getTypographyTokens

@Composable
fun InfoSheetContent(
    modifier: Modifier,
    viewData: BrivaLioViewData,
    onClosePressed: () -> Unit,
    onButtonPressed: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header has an empty title, a footer drawn by the empty cached lambda, and a
        // transparent start colour.
        TitledContent(
            title = {},
            content = {
                NavigationBack(
                    onClosePressed = onClosePressed
                )
            },
            footer = { ComposableCache.appieButtonContent() },
            startColor = Color.Transparent
        )
        Text(
            text = viewData.title.resolve(resources()),
            modifier = Modifier.padding(horizontal = getSpacingTokens().spacing),
            style = getTypographyTokens().headlineLarge,
            color = getBrandColors().textPrimary
        )

        // The body's bottom padding uses bottomSpacing rather than the spacing token used on its
        // other sides. Its width is capped by a dimension resource, so long text wraps within that
        // width.
        Text(
            text = viewData.body.resolve(resources()),
            modifier = Modifier
                .padding(
                    start = getSpacingTokens().spacing,
                    top = getSpacingTokens().spacing,
                    end = getSpacingTokens().spacing,
                    bottom = getSpacingTokens().bottomSpacing
                )
                .widthIn(max = dimensionResource(2131165625)),
            style = getTypographyTokens().body,
            color = getBrandColors().textPrimary
        )

        // The button's label comes from ComposableCache's close text, while a click runs
        // onButtonPressed.
        TypedButton(
            variant = ButtonVariant.PRIMARY,
            onClick = onButtonPressed,
            modifier = Modifier.padding(getSpacingTokens().spacing).fillMaxWidth(),
            content = ComposableCache.closeButtonContent
        )
    }
}
