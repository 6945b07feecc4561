/*
 * Builds a card whose column stacks a circular scratch area with an amount badge, resolved body
 * text and an optional start button, with themed spacing around them. ScratchCard owns the surface
 * and column order. ScratchText places ScratchLayout and UnscratchedAmountBadge against each other
 * with ConstraintLayout. ScratchLayout draws the circle and uses ConstrainAnchors to start the
 * image at its middle.
 */
package app.scratch2

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.design.tokens.ShapesLocal
import app.design.utils.resources
import components.ContainedButton
import app.ui.components.Surfaces
import image.source.ImageSource
import app.scratching.InfoCardViewData
import app.ui.theme3.LocalColors
import app.ui.theme3.ThemeLocals.SpacingLocal
import app.ui.theme3.LocalTypography as TextStylesLocal

@Composable
fun ScratchLayout(
    modifier: Modifier,
    source: ImageSource,
){
    // The size is set before the clip, so the clip is applied to the 112dp box. The background
    // comes after the clip, so it shows as a circle even though it is drawn with RectangleShape.
    val modifierBase = modifier
        .size(112.dp)
        .clip(CircleShape)
        .background(color = LocalColors.current.circleBackground, shape = RectangleShape)

    ConstraintLayout(modifier = modifierBase) {
        val imageReference = createRef()
        // A fraction of 0.5 puts the guideline 56dp down the 112dp circle. The image's top starts
        // there, and the circular clip cuts off any part that reaches past the bottom.
        val imageTop = createGuidelineFromTop(0.5f)
        ScratchImage(
            source = source,
            modifier = Modifier.constrainAs(imageReference, ConstrainAnchors(imageTop)),
        )
    }
}

@Composable
fun ScratchText(
    unscratchedAmount: Int,
    source: ImageSource,
){
    ConstraintLayout {
        val (scratchAreaReference, amountLabelReference) =
            createRefs()

        ScratchLayout(
            modifier = Modifier.constrainAs(scratchAreaReference) {
                // The scratch area sits at the top of this layout and is centered horizontally, so
                // the badge below can align to its bottom edge.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            source = source,
        )
        // The amount label is centered on the bottom edge of the scratch area.
        UnscratchedAmountBadge(
            unscratchedAmount,
            Modifier.constrainAs(amountLabelReference) {
                // Top and bottom are both linked to the same line, so the badge is split evenly
                // across it: half overlaps the circle and half extends below.
                top.linkTo(scratchAreaReference.bottom)
                bottom.linkTo(scratchAreaReference.bottom)
                centerHorizontallyTo(parent)
            },
        )
    }
}

@Composable
fun ScratchCard(
    viewData: InfoCardViewData,
    onStartScratchingButtonClick:()->Unit,
    modifier: Modifier = Modifier,
){

    Surfaces(
        modifier = modifier,
        shape = ShapesLocal.current.card,
        color = LocalColors.current.cardBackground,
        border = e0.r_2.a(LocalColors.current.cardBorder, 2),
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(SpacingLocal.current.spacingLarge))
            ScratchText(viewData.unscratchedAmount, viewData.image)
            Spacer(Modifier.height(SpacingLocal.current.spacingMedium))
            // The resources are read during composition, so the text is resolved again on every
            // recomposition.
            val context: Resources = resources()
            Text(
                text = viewData.text.resolve(context),
                modifier = Modifier
                    .padding(horizontal = SpacingLocal.current.spacingHorizontal),
                color = LocalColors.current.textPrimary,
                textAlign = TextAlign.Center,
                style = TextStylesLocal.current.body,
            )
            if (viewData.isStartScratchingButtonVisible) {
                // This spacer is inside the condition, so hiding the button also removes its gap.
                // The column then ends with only the large bottom spacer.
                Spacer(Modifier.height(SpacingLocal.current.spacingMedium))
                ContainedButton(
                    onClick = onStartScratchingButtonClick,
                    content = textButtonLambda,
                )
            }
            Spacer(Modifier.height(SpacingLocal.current.spacingLarge))
        }
    }
}
