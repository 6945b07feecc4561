/*
 * Builds the lazy-list rows of a product details screen from a ProductDetailsViewData. When
 * isEmpty is true, a single ProductDetailsItem replaces the header. Otherwise the header is a
 * centred product image, followed by an original-price row if one is present and a title row if
 * availability text is present. Both paths then add a divider block, an optional stamps row,
 * optional summary and highlight rows, and finally the availability disclaimer. Rows appear in the
 * order they are added, so reordering the calls reorders the screen.
 */
package app.savings.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.components.Dividers
import app.image.ui.AsyncImage
import theme.spacings

/**
 * As a LazyListScope extension this only adds items, so it must run inside a lazy list's content
 * lambda.
 */
private fun LazyListScope.PrilaNixContent(
    viewData: ProductDetailsViewData,
    isEmpty: Boolean,
) {
    if (isEmpty) {
        item { ProductDetailsItem(viewData) }
    } else {
        item {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = spacings.current.extraLarge,
                        bottom = spacings.current.small,
                    ),
            ) {
                AsyncImage(
                    model = viewData.imageViewData,
                    modifier = Modifier
                        .size(width = 270.dp, height = 168.dp)
                        .align(Alignment.Center),
                )
            }
        }

        // The price and its trailing spacer share one item, so a null price drops both and leaves
        // no stray gap.
        viewData.priceOriginalViewData?.let {
            item {
                PriceOriginal(it, viewData.priceDisplay)
                Spacer(Modifier.height(spacings.current.large))
            }
        }

        // The product name is shown only when availability text exists; that text is resolved
        // against the current context's resources during composition.
        viewData.availabilityText?.let {
            item {
                TitleSubtitle(
                    title = viewData.productName,
                    subtitle = it.resolve(LocalContext.current.resources),
                )
            }
        }
    }

    val stamps = viewData.stampsCountViewData

    item {
        // A larger gap above the divider when a stamps row follows it.
        Spacer(
            Modifier.height(
                if (stamps == null) spacings.current.medium else spacings.current.large,
            ),
        )
        Dividers()
        Spacer(Modifier.height(spacings.current.medium))
    }
    if (stamps != null) {
        item {
            StampsCountItem(stamps, viewData.isPremium)
            Spacer(Modifier.height(spacings.current.medium))
        }
    }

    val summary = viewData.summary
    if (summary != null) {
        item { TextRowItem(summary) }
    }

    val highlights = viewData.highlights

    if (highlights != null) {
        // Each highlight becomes its own lazy item. An empty list adds no rows but is still
        // non-null.
        items(highlights) { point ->
            TextItemContent(point)
        }
    }

    // This checks for null, not emptiness. For example, a null summary with an empty highlights
    // list still adds this spacer.
    if (summary != null || highlights != null) {
        item {
            Spacer(Modifier.height(spacings.current.medium))
        }
    }

    // The disclaimer is added on both paths and is always the last row.
    item { AvailDisclaimer(viewData) }
}
