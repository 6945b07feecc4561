/*
 * Draws one fixed small icon, spaced with values from the theme's current spacing local, and gives
 * it an empty content description.
 */
package app.product.details2

import com.eldevex.albertheijn.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.theme3.ThemeLocals

@Composable
internal fun IconComposable() = with(ThemeLocals.SpacingLocal.current){
    // padding equals medium, so start and top get the same spacing and end uses small.
    val padding = medium
    Image(
        painter = painterResource(R.drawable.ic_highway_c_regular__small),
        contentDescription = "",
        modifier = Modifier.padding(start = medium, top = padding, end = small)
    )
}
