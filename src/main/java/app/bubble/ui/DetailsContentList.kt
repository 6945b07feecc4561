/*
 * Draws a metadata collection in order, showing a rating or a course name for each entry with a
 * separator between neighbours.
 */
package app.bubble.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.recipe.viewdata.MetadataCollectionViewData
import app.recipe.viewdata.MetadataViewData.CourseMetadataViewData
import app.recipe.viewdata.MetadataViewData.RatingMetadataViewData
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalTypography
import app.cart.ui3.RenderRating
import app.cart.ui3.RenderSeparator

/**
 * Instances are called like a composable function, and the collection stays fixed for the life of
 * the instance.
 */
class DetailsContentList(private val items: MetadataCollectionViewData) {
    @Composable
    operator fun invoke() {
        // Only rating and course entries have branches here, so an entry of any other type would
        // draw nothing yet still count when placing separators.
        items.items.forEachIndexed { index, item ->
            when (item) {
                is RatingMetadataViewData -> RenderRating(item.rating)
                is CourseMetadataViewData ->
                    Text(
                        text = item.course.name,
                        color = LocalColors.current.text(),
                        style = LocalTypography.current.body(),
                        modifier = Modifier
                    )
            }
            // Separators only go between entries, not after the last one.
            if (index < items.items.size - 1) {
                // For example, three entries get separators after indices 0 and 1 only, because 2
                // is not below 3 minus 1; one or zero entries get none.
                RenderSeparator()
            }
        }
    }
}
