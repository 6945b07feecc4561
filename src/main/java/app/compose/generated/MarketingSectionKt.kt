/*
 * Lays out a marketing header section in one of two shapes, chosen by screen size. On tablets, the
 * title, linked text and buttons share a row with the background content. On phones everything
 * stacks, with the background first. In both shapes the click-event listeners are remembered per
 * listener and view data, and wrapped into callbacks that prepend the paragraph title and subtitle
 * (empty strings when null). Link clicks and plain button clicks are passed through unwrapped.
 */
package app.compose.generated

import app.events.MarketingHeaderPrimaryButton
import app.events.MarketingHeaderSecondaryButton
import ixnobex.MarketingHeaderViewData
import ixnobex.PrimaryButtonViewData
import ixnobex.SecondaryButtonViewData
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalScreenSize

@Composable
fun MarketingSection(
    modifier: Modifier,
    viewData: MarketingHeaderViewData,
    onLinkClicked: (String) -> Unit,
    onButtonClicked: (String, Boolean) -> Unit,
    onMarketingHeaderPrimaryButtonClickEvent: MarketingHeaderPrimaryButton,
    onMarketingHeaderSecondaryButtonClickEvent: MarketingHeaderSecondaryButton,
) {
    // On tablets an outer full-width box paints the background and centers the row, and the
    // caller's modifier goes on the row; on phones it goes on the column itself.
    if (LocalScreenSize.current.isTablet) {
        Box(
            modifier = Modifier.fillMaxWidth().background(LocalColors.current.background)
        ) {
            Row(
                modifier = modifier
                    .align(Alignment.TopCenter)
                    .padding(bottom = LocalDimens.current.sectionSpacing)
            ) {
                // This column and the background box both have weight 1f, so each takes half the
                // row width.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    showTitle(viewData.paragraphViewData.title)
                    showLinkedText(
                        viewData.paragraphViewData.html,
                        viewData.paragraphViewData.primaryColor,
                        onLinkClicked
                    )

                    // Rebuilt only when the listener or view data changes; this branch uses
                    // PrimaryButtonHandler, while the phone branch uses the kind-0 adapter, which
                    // reports the same four values.
                    val onPrimaryButtonClicked = remember(onMarketingHeaderPrimaryButtonClickEvent, viewData) {
                        PrimaryButtonHandler(onMarketingHeaderPrimaryButtonClickEvent, viewData)
                    }
                    // SecondaryButtonHandler's kind 0, built in place (that merged class waits on the
                    // delivery slots screen).
                    val onSecondaryButtonClicked = remember(onMarketingHeaderSecondaryButtonClickEvent, viewData) {
                        { secondaryButtonViewData: SecondaryButtonViewData ->
                            onMarketingHeaderSecondaryButtonClickEvent(
                                viewData.paragraphViewData.title.orEmpty(),
                                viewData.paragraphViewData.subtitle.orEmpty(),
                                secondaryButtonViewData,
                            )
                        }
                    }

                    showButtons(
                        viewData.buttonsViewData, onButtonClicked, onPrimaryButtonClicked,
                        onSecondaryButtonClicked
                    )
                }

                // Right half of the row, holding the background content.
                Box(
                    modifier = Modifier.weight(1f)
                ) {
                    showViewData(viewData.backgroundViewData)
                }
            }
        }
    } else {
        // Bottom padding here uses the regular spacing rather than the section spacing used on
        // tablets.
        Column(
            modifier = modifier
                .background(LocalColors.current.background)
                .padding(bottom = LocalDimens.current.spacing)
        ) {
            showViewData(viewData.backgroundViewData)
            showTitle(viewData.paragraphViewData.title)
            showLinkedText(
                viewData.paragraphViewData.html,
                viewData.paragraphViewData.primaryColor,
                onLinkClicked
            )

            val onPrimaryButtonClicked = remember(onMarketingHeaderPrimaryButtonClickEvent, viewData) {
                PrimaryButtonHandlerAdapter(onMarketingHeaderPrimaryButtonClickEvent, viewData, 0)
            }
            // The keys are listed in the opposite order from the tablet branch, which has no
            // effect because remember compares every key.
            val onSecondaryButtonClicked = remember(viewData, onMarketingHeaderSecondaryButtonClickEvent) {
                { secondaryButtonViewData: SecondaryButtonViewData ->
                    onMarketingHeaderSecondaryButtonClickEvent(
                        viewData.paragraphViewData.title.orEmpty(),
                        viewData.paragraphViewData.subtitle.orEmpty(),
                        secondaryButtonViewData,
                    )
                }
            }

            showButtons(
                viewData.buttonsViewData, onButtonClicked, onPrimaryButtonClicked,
                onSecondaryButtonClicked
            )
        }
    }
}
