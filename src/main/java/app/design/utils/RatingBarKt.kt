/*
 * Draws five tappable star images in a row, spaced by the theme spacing. Stars below the given
 * rating are filled, and a tap reports the one-based number of the star tapped.
 */
@file:JvmName("RatingBarKt")

package app.design.utils

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import app.ui.theme3.ThemeLocals

/** This Composable only works with 5 star rating at this moment */
@Composable
fun RatingBar(
    modifier: Modifier,
    rating: Int,
    onRatingClicked: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.spacing)
    ) {
        // The index is zero-based while the rating and the callback are one-based: rating 3 fills
        // indices 0, 1 and 2, and tapping index 4 reports 5.
        repeat(5) {
            // Each star gets its own interaction source. Its remembered slot is tied to its
            // position in the fixed count of five, so it persists across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            // The content description uses the star number both to pick the plural form and as its
            // format argument. The click ripple is unbounded.
            Image(
                painter = if (it < rating) {
                    painterResource(id = R.drawable.ic_star_filled)
                } else {
                    painterResource(id = R.drawable.ic_star_empty)
                },
                contentDescription = pluralStringResource(
                    id = R.plurals.content_description_star,
                    count = it + 1,
                    it + 1
                ),
                modifier = Modifier.clickable(
                    indication = ripple(bounded = false),
                    interactionSource = interactionSource,
                    onClick = { onRatingClicked(it + 1) }
                )
            )
        }
    }
}
