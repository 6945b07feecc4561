/*
 * Holds two shared composables: an empty column-scoped content block, and an icon that draws the
 * round image drawable with no content description, so accessibility services treat it as
 * decorative.
 */
package app.ui.components

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * Static composable lambdas.
 */
object ComposableLambdas2 {
    val contentLambda: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit = {}

    val iconLambda: @Composable () -> Unit = {
            Image(
                painter = painterResource(R.drawable.icon_round_image),
                contentDescription = null
            )
        }
}
