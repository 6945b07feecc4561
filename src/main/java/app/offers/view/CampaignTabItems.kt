package app.offers.view

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.utils.resources
import app.image.ui.AsyncImage
import app.label.text.UiText
import app.scratching.InfoCardViewData
import app.ui.components.ButtonVariant
import app.ui.components.TypedButton
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import app.windowsize.ScreenSize

/*
 * written from their caller (campaign/ui/CampaignLayout, the scratch-card
 * campaign's two tabs over the offers grid).
 */

/** The top of the scratched tab's offers. */
@Composable
fun ScratchedTabHeader() {
    Spacer(modifier = Modifier.height(LocalSpacing.current.medium))
}

/** The top of the redeemed tab's offers. */
@Composable
fun RedeemedTabHeader() {
    Spacer(modifier = Modifier.height(LocalSpacing.current.medium))
}

/** The hint that the scratched tab shows over its empty list while the member has an order to reopen. */
@Composable
fun ScratchHintItem(paddingValues: PaddingValues) {
    Text(
        text = stringResource(R.string.scratch_screen_label_text),
        modifier = Modifier.fillMaxWidth().padding(paddingValues),
        style = LocalTypography.current.body,
    )
}

/** A tab's message ([text]: its list is empty or failed), over the full line. */
fun LazyGridScope.messageItem(text: UiText, paddingValues: PaddingValues) {
    item(span = { GridItemSpan(maxLineSpan) }) {
        Text(
            text = text.resolve(resources()),
            modifier = Modifier.fillMaxWidth().padding(paddingValues).padding(vertical = LocalSpacing.current.large),
            style = LocalTypography.current.body,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * A tab's info card under its offers ([infoCard]; none, nothing), over the full line: its image and text, and the
 * button that starts scratching where the card shows it.
 */
fun LazyGridScope.startScratchingFooter(
    infoCard: InfoCardViewData?,
    screenSize: ScreenSize,
    columnCount: Int,
    itemCount: Int,
    onStartScratching: () -> Unit,
) {
    if (infoCard == null) return
    item(span = { GridItemSpan(maxLineSpan) }) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.large),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AsyncImage(model = infoCard.image, modifier = Modifier.size(96.dp))
            Text(text = infoCard.text.resolve(resources()), style = LocalTypography.current.body, textAlign = TextAlign.Center)
            if (infoCard.isStartScratchingButtonVisible) {
                TypedButton(variant = ButtonVariant.TERTIARY, onClick = onStartScratching,
                    modifier = Modifier.padding(top = LocalSpacing.current.medium)) {
                    Text(text = stringResource(R.string.scratch_screen_scratch_button))
                }
            }
        }
    }
}
