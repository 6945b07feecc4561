/*
 * Draws one circular promo card: a round image with a gradient ring behind it and a centred label
 * below, inside a column padded on three sides. The card type picks the ring's radial gradient
 * colours and decides whether an overlay covers the whole padded width. Sizes come from a
 * dimension resource plus a fixed 6 dp frame, and the ring width and gradient radius are converted
 * from dp to pixels.
 */
package app.promo

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import image.source.ImageSource
import app.home.lanes.CardType
import androidx.compose.ui.res.dimensionResource
import app.design.utils.pxToDp
import app.design.utils.rememberDpToPx
import app.ui.components.ImageBox
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing as LocalDimensions
import app.ui.theme3.LocalTypography

@Composable
fun promoCard(text: String, color: Color, image: ImageSource, type: CardType, onClick: () -> Unit) {
    // Kept in pixels for the stroke, and converted back to dp for the ImageBox ring width.
    val ringWidthPx = rememberDpToPx(2)
    val gradientRadiusPx = rememberDpToPx(140)
    // Used as the diameter of the circular card and as the size passed to ImageBox.
    val cardSize = dimensionResource(R.dimen.card_bottom_radius)
    val framePadding = 6.dp
    // Gradient centre lies left of and below the card's top-left corner
    val gradientCenter = Offset(-gradientRadiusPx * 2.0f * 0.45f, 2.0f * gradientRadiusPx * 0.14f)
    // This is an expression without else, so a new CardType value must be handled here before it
    // compiles. VIEWED repeats one colour, which gives a ring of a single colour.
    val gradientColors = when (type) {
        CardType.VIEWED -> listOf(LocalColors.current.viewedGradient, LocalColors.current.viewedGradient)
        CardType.BONUS -> listOf(LocalColors.current.bonusGradientStart, LocalColors.current.bonusGradientEnd)
        CardType.CHRISTMAS -> listOf(colorResource(2131099734), colorResource(2131099733))
        CardType.PRICE_FAVOURITES, CardType.DEFAULT -> listOf(Color(0xFF3CC0EB), LocalColors.current.defaultGradientEnd)
    }
    val gradient = Brush.radialGradient(colors = gradientColors, center = gradientCenter, radius = gradientRadiusPx)

    val showOverlay by remember(type) { derivedStateOf { type == CardType.CHRISTMAS } }

    Box {
        // Card plus the frame on both sides, so a 64 dp card gives 76 dp. requiredWidth applies it
        // even against tighter parent constraints.
        val outerWidth = cardSize + framePadding + framePadding
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .requiredWidth(outerWidth)
                .padding(start = framePadding, top = framePadding, end = framePadding)
        ) {
            val cardBackground = Modifier
                .size(cardSize)
                .background(LocalColors.current.cardBackground, CircleShape)
            // Remembered per stroke width and gradient. drawCircle with its defaults strokes a
            // circle centred in the card that fits its smaller side.
            val drawGradient: DrawScope.() -> Unit = remember(ringWidthPx, gradient) {
                { drawCircle(brush = gradient, style = Stroke(width = ringWidthPx)) }
            }
            val interactionSource = remember { MutableInteractionSource() }
            // Order matters: the ring is drawn behind the full card, and the unbounded ripple and
            // click cover the whole card. Only after that is the image padded inward and clipped
            // to a circle.
            val imageModifier = cardBackground
                .drawBehind(drawGradient)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false),
                    onClick = onClick
                )
                .padding(LocalDimensions.current.itemSpacing)
                .clip(CircleShape)
            val ringWidth = pxToDp(ringWidthPx)
            val imageBackground = LocalColors.current.cardBackground
            val imageProvider = remember(image) { { image } }
            ImageBox(imageModifier, imageProvider, cardSize, ringWidth, imageBackground)

            Text(
                text = text,
                modifier = Modifier
                    .padding(top = LocalDimensions.current.textSpacing)
                    .fillMaxWidth(),
                color = color,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalTypography.current.promoCardLabel
            )
        }
        // Drawn after the column in the Box, so it sits on top, as a square of the padded outer
        // width.
        if (showOverlay) {
            PromoCardOverlay(Modifier.size(outerWidth))
        }
    }
}
