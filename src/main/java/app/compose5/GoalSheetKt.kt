/*
 * Builds a tappable saving-goal card: SavingGoalOptions lays out a padded column holding a section
 * heading and a full-width surface whose click reports the button label, and GoalSheetWrapper
 * draws the sheet inside that surface. GoalSurface gives the sheet's button its circular themed
 * background, and GoalStatusIcon shows one of two images depending on whether the goal is saved.
 */
package app.compose5

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import app.compose.ui.SectionTitle
import app.ui.components.Surface
import app.ui.theme3.LocalShapes
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens

/**
 * Wraps any content in a circle-shaped surface filled with the theme's button background color;
 * the caller's modifier alone decides its size and placement.
 */
@Composable
fun GoalSurface(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        shape = CircleShape,
        color = LocalColors.current.buttonBackground
    )
    {
        content()
    }
}

/**
 * The saving flag only chooses which status image the sheet shows; the callback receives the label
 * resolved by stringResource, so the value it gets follows the current configuration's resources.
 */
@Composable
fun SavingGoalOptions(saving: Boolean, onSavingGoalInteraction: (interaction: String) -> Unit, modifier: Modifier = Modifier) {

    // The column starts from a fresh Modifier, so the caller's modifier reaches the card below and
    // not this outer column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalDimens.current.contentSpacing, vertical = LocalDimens.current.contentSpacing),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.contentSpacing)
    )
    {
        val title = stringResource(2131954003)
        SectionTitle("", false) {}
        val buttonText = stringResource(2131954002)
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier)
                .clickable { onSavingGoalInteraction(buttonText) }
                // The whole card is announced by its title only
                .clearAndSetSemantics { contentDescription = title },
            shape = LocalShapes.current.surfaceShape
        )
        {
            // The caller modifier is applied to the outer surface only, so size or padding in it
            // takes effect once.
            GoalSheetWrapper(modifier = Modifier, title = title, selected = saving, buttonText = buttonText)
        }
    }
}

@Composable
fun GoalStatusIcon(
    modifier: Modifier,
    saved: Boolean
)
{
    // Merging descendants turns the box and both images into a single accessibility node.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(LocalDimens.current.innerSpacing)
            .semantics(mergeDescendants = true) {}
    )
    {
        // Both images below share this one painter, so a change of saved swaps them together.
        val painter = if (saved) painterResource(id = 2131232288) else painterResource(id = 2131232286)
        Image(painter = painter, contentDescription = null, modifier = Modifier.size(76.dp).rotate(-5f))
        // Unbounded wrapContentSize lets this second copy keep its full 76dp size at its padded
        // offset from the top-start corner even when that spills past the box, overlapping the
        // first copy at a different tilt.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize(Alignment.TopStart, unbounded = true)
                .padding(start = LocalDimens.current.iconOffsetStart, top = LocalDimens.current.iconOffsetTop)
                .size(76.dp)
                .rotate(12f)
        )
    }
}
