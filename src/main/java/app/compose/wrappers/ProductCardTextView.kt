package app.compose.wrappers

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.design.utils.resources
import app.model.basket.ShopLogoViewData

/**
 * The logo of the partner shop that sells the product, read out by its shop name.
 */
@Composable
fun ProductCardTextView(viewData: ShopLogoViewData, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(viewData.imageRes),
        contentDescription = viewData.contentDescription.resolve(resources()),
        modifier = modifier,
    )
}
