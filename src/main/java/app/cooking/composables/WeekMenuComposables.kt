/*
 * Holds two prebuilt composable lambdas. One shows the chef icon header as an empty state. The
 * other shows a cropped image, loaded from a URL string, inside a row.
 */
package app.cooking.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import image.source.ImageSource
import app.image.ui.AsyncImage
import app.recipe.ui5.ChefIconHeader

internal object WeekMenuComposables {
    private val PlaceholderContent: @Composable () -> Unit = {
        ChefIconHeader()
    }
    /**
     * Weight 1 with fill true gives each image an equal share of the row's space with the other
     * weighted children, and the image has no content description.
     */
    private val GarviRoContent: @Composable RowScope.(String) -> Unit = { uri ->
        AsyncImage(
            model = ImageSource.Url(uri),
            contentDescription = null,
            modifier = Modifier.weight(1f, true),
            contentScale = ContentScale.Crop,
            placeholderResId = 2131232297,
            fallbackResId = 2131232001,
        )
    }
    val emptyStateLambda = composableLambdaInstance(1420500902, false, PlaceholderContent)
    val garviRoLambda = composableLambdaInstance(-688694898, false, GarviRoContent)
}
