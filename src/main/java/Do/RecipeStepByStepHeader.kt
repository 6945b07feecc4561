/*
 * Draws a fixed-height top bar with three parts: a square back button on the left, the recipe
 * title centred in the remaining width, and an empty square of the same size on the right. The
 * empty square keeps the title centred across the whole bar, not just the space after the button.
 * The title row carries the accessibility heading and its formatted description, while the visible
 * text hides its own semantics, so a screen reader announces the title only once.
 */
package Do

import com.eldevex.albertheijn.R

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalTypography as LocalAppTypography

/**
 * Sets both the bar's height and the side of the two end squares, so changing it keeps all three
 * matching.
 */
val HeaderHeight = 56.dp

@Composable
fun RecipeStepByStepHeader(
    recipeTitle: String,
    onBackClicked: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(HeaderHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The unbounded ripple may spread past the square box. The remembered interaction source
        // survives recomposition.
        Box(
            modifier = Modifier
                .size(HeaderHeight)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = onBackClicked,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.quantum_vpe_ic_chevron_left_large),
                contentDescription = stringResource(R.string.back_action_content_description),
                modifier = Modifier.size(20.dp),
            )
        }
        val headerDescription = stringResource(R.string.recipe_header_name_for_subscreens, recipeTitle)
        Row(
            modifier = Modifier
                .weight(1f)
                .semantics {
                    // The negative traversalIndex makes screen readers read this heading before
                    // sibling nodes such as the back button.
                    traversalIndex = -1f
                    contentDescription = headerDescription
                    heading()
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With fill = false the text takes only its own width, so Arrangement.Center can
            // centre a short title. A long title is capped at the row's width and ellipsized to
            // one line.
            Text(
                text = recipeTitle,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .clearAndSetSemantics { },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LocalAppTypography.current.headerTitle,
            )
        }

        // Empty box of the back button's size on the trailing side
        Box(
            modifier = Modifier.size(HeaderHeight),
            contentAlignment = Alignment.Center,
        ) {
        }
    }
}
