/*
 * Lays out one info banner of the offers grid as a vertically centred row: a fixed 48 dp image,
 * then a column of heading and body text set 12 dp from it.
 */
package app.scratch2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.image.ui.AsyncImage
import app.offers.view.OfferItemViewData
import app.ui.theme3.LocalTypography

/**
 * written from its caller (app/offers/view/OfferItemAdapterDelegate, the offers
 * grid): an info banner of the offers grid, its image beside its title and text.
 */
@Composable
fun ForecastSection(
    modifier: Modifier,
    item: OfferItemViewData.InfoBannerViewData,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(model = item.image, modifier = Modifier.size(48.dp))
        Column(modifier = Modifier.padding(start = 12.dp)) {
            // Title and text are resolved to strings during composition, using the resources that
            // resources() returns here.
            Text(text = item.title.resolve(resources()), style = LocalTypography.current.heading)
            Text(text = item.text.resolve(resources()), style = LocalTypography.current.body)
        }
    }
}
