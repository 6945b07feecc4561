/*
 * Renders one product row for a lazy list from a VelsaRioProductDetailsViewData. The row is split
 * into two equal halves: the image on the left, and on the right a column whose parts each appear
 * only when their nullable field is set. All vertical gaps come from the LocalSpacings composition
 * local, so they follow whatever spacing theme is provided above this item.
 */
package app.savings.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import app.ui.theme3.LocalSpacings

/**
 * Lazy list item showing the product image next to the product name,
 * availability text and price.
 */
class ProductDetailsItem(
    val data: VelsaRioProductDetailsViewData,
) {
    /**
     * Reads data on every recomposition and remembers nothing, so a new data instance is drawn as
     * given.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both halves use weight 0.5f, so the row width is split evenly; for example, a 360dp
            // row gives each half 180dp.
            Box(
                modifier =
                    Modifier
                        .weight(0.5f)
                        .fillMaxHeight()
                        .padding(
                            top = LocalSpacings.current.topSpacing,
                            bottom = LocalSpacings.current.bottomSpacing,
                        ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The child's align(Center) overrides the box's TopStart alignment. The fixed
                // 270x168dp size still respects incoming constraints, so in a 180dp half the image
                // width is clamped to 180dp.
                AsyncImage(
                    model = data.imageViewData,
                    modifier =
                        Modifier
                            .size(width = 270.dp, height = 168.dp)
                            .align(Alignment.Center),
                )
            }

            // Bottom alignment places the text column at the bottom of the row when the image half
            // is taller.
            Column(
                modifier =
                    Modifier
                        .weight(0.5f)
                        .align(Alignment.Bottom),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The product name is shown only together with the availability text; a null
                // availabilityText hides both. If the resolved text is null, orEmpty turns it into
                // an empty subtitle.
                data.availabilityText?.let { availabilityText ->
                    TitleSubtitle(
                        title = data.productName,
                        subtitle =
                            availabilityText
                                .getText(LocalContext.current.resources)
                                .orEmpty(),
                    )
                }

                // The spacer is added even when the title block above is absent, so the price
                // block then starts with a gap.
                data.priceOriginalViewData?.let { priceOriginalViewData ->
                    Spacer(modifier = Modifier.height(LocalSpacings.current.mediumSpacing))
                    // The current price is passed as the savings value next to the original price.
                    ProgressLayout(
                        price = priceOriginalViewData,
                        savings = data.priceViewData,
                    )
                }
            }
        }
    }
}
