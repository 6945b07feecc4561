/*
 * Draws a product tile for a shared list: the product image fills a box at least 140 dp tall and
 * full width, and a quantity badge sits over its top-start corner. It is the ItemContent overload
 * chosen when the argument is a SharedListItem.Product.
 */
package app.fragment.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalSpacing as LocalAppSpacings
import app.ui.theme3.LocalTypography as LocalAppTypography
import com.google.android.gms.internal.pal.C7_2

@Composable
fun ItemContent(viewData: SharedListItem.Product) {
    Box(Modifier
        .heightIn(min = 140.dp)
        .fillMaxWidth()){
        AsyncImage(model = viewData.cardViewData.images)
        // Modifier order matters here: padding comes before background, so the 0.75-alpha
        // circle-shaped fill is drawn inside the padding and the badge sits inset from the image
        // corner.
        Box(
            modifier = Modifier
                .height(40.dp)
                .padding(start = C7_2.a(), top = C7_2.a())
                .align(Alignment.TopStart)
                .background(SolidColor(LocalAppColors.current.surfaceVariant), CircleShape, 0.75f),
        ) {
            // The quantity text is resolved against the current Context's resources each time this
            // recomposes.
            Text(
                text = viewData.quantityString.resolve(LocalContext.current.resources),
                modifier = Modifier.padding(LocalAppSpacings.current.small),
                color = LocalAppColors.current.onSurfaceVariant,
                style = LocalAppTypography.current.labelSmall,
            )
        }
    }
}
