/*
 * Draws a full-width brand header: a cropped image sized from the screen width, then the brand
 * text in a large body style. The theme's spacing value pads the column on both sides. The same
 * value is subtracted twice from the screen width, so the image fits between those paddings.
 */
package app.compose.generated

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import ixnobex.BrandHeaderViewData
import app.image.ui.AsyncImage
import app.text.formatedAsWithoutLink
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalScreenSize
import app.ui.theme3.LocalTypography

@Composable
fun MarketingHeader(modifier: Modifier, viewData: BrandHeaderViewData) {
    val padding = LocalDimens.current.spacing
    Column(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = padding)
            .background(LocalColors.current.headerBackground),
    ) {
        // Width comes from the screen configuration, not the column's measured width; for example,
        // a 400dp screen with 16dp spacing gives 368dp, so the image is about 153dp tall on a
        // phone and about 77dp on a tablet.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp - (2 * padding)
        // The image height is a fixed fraction of the available width, flatter on tablets
        val imageHeight =
            if (LocalScreenSize.current.isTablet) screenWidth.value / 4.8 else screenWidth.value / 2.4

        // The top padding sits inside the fixed size, so the drawn image is one spacing shorter
        // than imageHeight.
        AsyncImage(
            viewData.headerImage,
            Modifier.size(screenWidth, imageHeight.dp).padding(top = padding),
            contentScale = ContentScale.Crop,
        )

        // Brand text is shown without links at a fixed 24sp, overriding the style's size.
        Text(
            text = viewData.brand.formatedAsWithoutLink(),
            modifier = Modifier.padding(vertical = padding),
            textAlign = TextAlign.Left,
            style = LocalTypography.current.bodyLarge.copy(fontSize = 24.sp),
        )
    }
}
