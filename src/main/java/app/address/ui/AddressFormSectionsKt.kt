/*
 * Lays out an address-change form. ThreeSectionColumn places three row slots side by side, spaced
 * by the theme's content spacing. NLChangeAddressContent passes ScrollableColumn four things: a
 * flag that is true only when the lookup result is a FullDescription, the helper content, the
 * field content and the error-scrolling content. It also passes a trailing lambda that receives
 * the ScrollState. That lambda draws the delivery note field, seeded with noteForDeliverer, and
 * scrolls the column to its end each time the description mode flips.
 */
package app.address.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import app.address.AddressDescriptionState
import app.address.AddressEntryState
import app.ui.theme3.ThemeLocals
import com.google.android.gms.internal.pal.C7_2

@Composable
internal fun ThreeSectionColumn(
    start: @Composable RowScope.() -> Unit,
    middle: @Composable RowScope.() -> Unit,
    end: @Composable RowScope.() -> Unit,
) {
    // Spacing is inserted only between the slots, while the horizontal padding surrounds the whole
    // row.
    Row(
        horizontalArrangement = Arrangement.spacedBy(ThemeLocals.SpacingLocal.current.contentSpacing()),
        modifier = Modifier.padding(horizontal = C7_2.a()),
    ) {
        start()
        middle()
        end()
    }
}

@Composable
internal fun NLChangeAddressContent(
    viewData: AddressEntryState.Content,
    onPostcodeChanged: (String) -> Unit,
    onHouseNumberChanged: (String) -> Unit,
    onHouseNumberAdditionChanged: (String) -> Unit,
    onDeliveryNoteChanged: (String) -> Unit,
    modifier: Modifier,
) {
    ScrollableColumn(
        viewData.addressLookUpViewData is AddressDescriptionState.FullDescription,
        ComposableHelpers(viewData = viewData),
        AddressFieldsContent(
            viewData = viewData,
            onPostcodeChanged = onPostcodeChanged,
            onHouseNumberChanged = onHouseNumberChanged,
            onHouseNumberAdditionChanged = onHouseNumberAdditionChanged,
        ),
        ScrollToErrorContent(viewData),
        { scrollState: ScrollState ->
            DeliveryNoteField(
                initialValue = viewData.noteForDeliverer,
                onValueChange = onDeliveryNoteChanged,
            )

            // Keying on this Boolean restarts the effect only when the mode changes between full
            // and non-full description, not on every recomposition with new viewData.
            val showFullDescription = viewData.addressLookUpViewData is AddressDescriptionState.FullDescription
            // Scrolls to the end whenever the description mode switches.
            LaunchedEffect(showFullDescription) {
                // maxValue is read after the next frame, once the new content is measured.
                withFrameNanos { }
                // If the mode flips again during the animation, Compose cancels this effect and
                // relaunches it, so the scroll then targets the newly measured maxValue.
                scrollState.animateScrollTo(scrollState.maxValue)
            }
        },
        modifier = modifier,
    )
}
