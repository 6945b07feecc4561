/*
 * Shows a bubble's header row, with a close icon and the collection title, above a segmented
 * indicator of the bubble's place in its collection. showBubbleWithClose lays out the header and
 * hands the bubble to showDotIndicator as a provider lambda. showDotIndicator converts its Dp
 * sizes to pixels and gives a remembered CanvasDotsRenderer to a Canvas as its draw function. The
 * segments are therefore worked out at draw time from whatever the provider returns.
 */
package app.bubble

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import app.bubble2.BaseBubbleViewData
import app.design.utils.rememberDpToPx
import app.theme5.getBrandColors
import app.theme5.getSpacingTokens
import app.theme5.getTypographyTokens
import app.ui.theme3.ThemeLocals.SpacingLocal

@Composable
fun showBubbleWithClose(modifier: Modifier, bubble: BaseBubbleViewData, onCloseClicked: () -> Unit) {
    // zIndex(1f) draws this column above any siblings in the same parent that keep the default
    // z-index of zero.
    Column(
        modifier = modifier
            .padding(getSpacingTokens().padding)
            .fillMaxWidth()
            .wrapContentHeight()
            .zIndex(1f)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The unbounded ripple is not clipped to the icon's bounds. Because contentDescription
            // is null, accessibility services get no label for this close control.
            Icon(
                painter = painterResource(id = com.eldevex.albertheijn.R.drawable.ic_cancel),
                modifier = Modifier
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = ripple(bounded = false), onClick = onCloseClicked),
                contentDescription = null,
                tint = getBrandColors().textOnImage
            )
            Text(
                modifier = Modifier
                    .padding(start = getSpacingTokens().labelPadding)
                    .fillMaxWidth(),
                text = bubble.collection.title,
                color = getBrandColors().textOnImage,
                style = getTypographyTokens().title
            )
        }
        // The indicator is as tall as the extraSmall spacing token. Unselected segments use the
        // same text color at a quarter of its opacity.
        showDotIndicator(
            modifier = Modifier
                .padding(top = getSpacingTokens().small)
                .fillMaxWidth()
                .height(getSpacingTokens().extraSmall),
            dotSpacing = getSpacingTokens().extraSmall,
            activeColor = getBrandColors().textOnImage,
            inactiveColor = getBrandColors().textOnImage.copy(alpha = 0.25f)
        ) {
            bubble
        }
    }
}

@Composable
fun showDotIndicator(
    modifier: Modifier,
    dotSpacing: Dp,
    activeColor: Color, inactiveColor: Color,
    stateProvider: () -> BaseBubbleViewData
) {
    // Spacing and dot size are converted to pixels here because the renderer draws in pixel units
    // on the Canvas; dotSize becomes each segment's corner radius.
    val spacing = dotSpacing.rememberDpToPx()
    val dotSize = SpacingLocal.current.iconPadding.rememberDpToPx()
    // The renderer is rebuilt only when one of these keys changes; otherwise the same instance
    // stays the Canvas draw function across recompositions.
    val drawScope = remember(
        stateProvider,
        spacing,
        activeColor, inactiveColor,
        dotSize
    ) {
        CanvasDotsRenderer(
            stateProvider,
            spacing,
            activeColor, inactiveColor,
            dotSize
        )
    }
    Canvas(modifier = modifier, onDraw = drawScope)
}
