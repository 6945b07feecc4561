/*
 * Lays out the inside of the saving-goal sheet in a ConstraintLayout at least 161dp tall: a
 * brush-painted background stretched to every edge, a title pinned top-start, a circular button
 * under the title, and the status icon anchored to the bottom-end corner. GoalSheetWrapper only
 * supplies the layout and forwards its arguments to GoalSheetContent, which needs the
 * ConstraintLayoutScope to create and link the references.
 */
package app.compose5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.brushes.backgroundBrush
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography

@Composable
internal fun GoalSheetWrapper(
    modifier: Modifier,
    title: String,
    selected: Boolean,
    buttonText: String
) {
    // The caller's modifier is not applied to the layout itself; it is forwarded and ends up on
    // the background box only.
    ConstraintLayout(modifier = Modifier.heightIn(min = 161.dp))
    {
        GoalSheetContent(
            modifier = modifier,
            title = title,
            selected = selected,
            buttonText = buttonText
        )
    }
}

@Composable
private fun ConstraintLayoutScope.GoalSheetContent(
    modifier: Modifier,
    title: String,
    selected: Boolean,
    buttonText: String
) {
    // Four references are created, one per child; each constrainAs below consumes exactly one of
    // them.
    val (titleRef, buttonRef) = createRefs()
    val (iconRef, backgroundRef) = createRefs()

    // Background filling the whole sheet behind the other elements
    Box(
        modifier = modifier
            .background(brush = backgroundBrush())
            .constrainAs(backgroundRef) {
                // Linking all four edges with fillToConstraints makes the background exactly as
                // large as the layout, so it grows with the content and is never shorter than the
                // 161dp minimum.
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
    )

    // Long titles are cut after three lines with an ellipsis, which limits how far the button
    // beneath can be pushed down.
    Text(
        text = title,
        modifier = Modifier
            .padding(start = LocalDimens.current.contentSpacing, top = LocalDimens.current.contentSpacing)
            .constrainAs(titleRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
        color = LocalColors.current.titleText,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = LocalTypography.current.bodyBold
    )

    GoalSurface(
        modifier = Modifier
            .constrainAs(buttonRef) {
                // Hanging the button from the title's bottom makes its vertical position follow
                // the title's actual line count.
                top.linkTo(titleRef.bottom)
                start.linkTo(parent.start)
            }
            .padding(
                start = LocalDimens.current.contentSpacing,
                top = LocalDimens.current.innerSpacing,
                end = LocalDimens.current.innerSpacing,
                bottom = LocalDimens.current.contentSpacing
            )
    )
    {
        Text(text = buttonText)
    }

    // Constrained only at bottom and end, the icon tracks the bottom-end corner whatever the title
    // and button heights; its top padding adds space above it within its own bounds.
    GoalStatusIcon(
        modifier = Modifier
            .padding(top = LocalDimens.current.iconOffsetTop)
            .constrainAs(iconRef) {
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
        saved = selected
    )
}
