/*
 * Shows the Ready state's looked-up address data and then animates the given scroll state to its
 * end. While that data is null, nothing is shown and no scroll runs.
 */
package app.address.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.address.AddressLookupState
import com.google.android.gms.internal.pal.C7_2

/** Shows the looked-up address data and scrolls to the end whenever it changes. */
@Composable
internal fun ScrollToErrorContent(
    state: AddressLookupState.Content.Ready,
    scrollState: ScrollState,
) {
    val addressData = state.addressLookUpViewData ?: return
    AddressViewDataContent(
        addressInfo = addressData,
        modifier = Modifier.padding(horizontal = C7_2.a()),
    )
    // Keyed on the data, so the scroll runs again only when the data changes, not on every
    // recomposition.
    LaunchedEffect(state.addressLookUpViewData) {
        scrollState.animateScrollTo(scrollState.maxValue)
    }
}
