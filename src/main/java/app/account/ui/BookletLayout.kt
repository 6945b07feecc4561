/*
 * Renders a stamp booklet card as a bordered column. The column holds two summary tiles of equal
 * height side by side, then a grid of page indicator images. BookletContent reads spacing, colour
 * and size values from composition locals and passes the booklet's counts to PageIndicators.
 * PageIndicators works out how many rows the grid needs and dims each image whose index is at or
 * past the current count. The pageIndicatorUrl string is loaded as the source of every grid image.
 */
package app.account.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import app.stamps.ui.FullBookletsSummary
import app.stamps.ui.StampsSummaryRow
import app.stamps4.StampsState
import app.theme5.LocalAppSizes
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalSpacing as LocalAppSpacings
import image.source.ImageSource
import kotlin.random.Random

@Composable
fun BookletContent(
    booklet: StampsState.Available,
    shouldRotate: Boolean,
    pageIndicatorUrl: String?,
    paddingValues: PaddingValues
) {
    val appSpacings = LocalAppSpacings.current
    val appColors = LocalAppColors.current
    val appSizes = LocalAppSizes.current
    // The paddingValues and theme paddings come before border in the chain, so the outline is
    // drawn inside that padding and not at the outer edge.
    Column(
        modifier = Modifier
            .fillMaxWidth(1F)
            .padding(paddingValues)
            .padding(
                top = appSpacings.sectionSpacing,
                bottom = appSpacings.spacing
            )
            .border(BorderStroke(1.dp, appColors.outline), shape = appSizes.small),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // IntrinsicSize.Max gives the row the height of its tallest child, and both children fill
        // that height, so the two summaries always match in height. Their equal weights split the
        // width left over after the 5 dp spacer.
        Row(
            modifier = Modifier
                .fillMaxWidth(1F)
                .height(IntrinsicSize.Max)
                .padding(
                    horizontal = appSpacings.spacing,
                    vertical = appSpacings.compact
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            FullBookletsSummary(
                modifier = Modifier
                    .fillMaxHeight(1F)
                    .weight(1F, fill = true),
                fullBookletsLabel = booklet.fullBookletsLabel,
                count = booklet.fullBookletsCount,
                highlighted = true
            )
            Spacer(Modifier.width(5.dp))
            StampsSummaryRow(
                stampsTitleLabel = booklet.stampsTitleLabel,
                count = booklet.stampsOnCurrentCard,
                total = booklet.stampsPerCard,
                selected = shouldRotate,
                highlighted = true,
                modifier = (Modifier.fillMaxHeight(1F).
                weight(1F, fill = true))
            )
        }
        Spacer(modifier = Modifier.height(appSpacings.sectionSpacing))
        // The current count and the per-card total drive the grid. For example, 6 of 10 with
        // numberOfColumn 4 gives three rows, with six images at full opacity and four dimmed.
        PageIndicators(
            fullStampCardsOnCurrentBooklet = booklet.stampsOnCurrentCard,
            fullStampCardsOnEachBooklet = booklet.stampsPerCard,
            stampsPerRow = booklet.numberOfColumn,
            tintColor = pageIndicatorUrl
        )

        Spacer(modifier = Modifier.height(appSpacings.spacing))
    }
}

@Composable
fun PageIndicators(
    fullStampCardsOnCurrentBooklet: Int,
    fullStampCardsOnEachBooklet: Int,
    stampsPerRow: Int,
    tintColor: String?
) {
    // Number of rows needed to show every card, rounded up
    val totalRows = if (fullStampCardsOnEachBooklet == 0) 0
    else ((fullStampCardsOnEachBooklet - 1) / stampsPerRow) + 1

    repeat(totalRows) { rowIndex ->
        Row(
            modifier = Modifier
                .heightIn(max = dimensionResource(id = 2131165625))
                .padding(horizontal = LocalAppSpacings.current.spacing),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            // Each row lays out stampsPerRow slots even when fewer cards remain, so the last row
            // keeps the same column widths as the rows above it.
            repeat(stampsPerRow) { i ->
                val index = rowIndex * stampsPerRow + i
                // In the example, row 2 covers indices 8 to 11: indices 8 and 9 draw images, and
                // 10 and 11 become spacers.
                if (index < fullStampCardsOnEachBooklet) {
                    // Cards that are not filled yet are dimmed
                    val alpha = if (index < fullStampCardsOnCurrentBooklet) 1f else 0.2f
                    // With fill = false, each image gets at most an equal share of the row width
                    // but is not stretched to fill it.
                    Box(
                        modifier = Modifier.weight(weight = 1F, fill = false),
                        contentAlignment = Alignment.TopStart,
                        propagateMinConstraints = false
                    ) {
                        // Each image is rotated by 0 to 359 degrees, an angle picked once through
                        // remember so it stays the same across recompositions. The same resource
                        // serves as both placeholder and fallback.
                        AsyncImage(
                            model = ImageSource.Url(tintColor),
                            modifier = Modifier
                                .heightIn(max = 96.dp)
                                .alpha(alpha)
                                .rotate(remember { Random.Default.nextInt(0, 360).toFloat() }),
                            contentScale = ContentScale.Fit,
                            placeholderResId = 2131233036,
                            fallbackResId = 2131233036
                        )
                    }
                } else {
                    // The empty slot still takes its weight share, which keeps the last row's
                    // images in line with the columns above.
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}
