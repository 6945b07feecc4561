/*
 * Shows the address lookup result, padded horizontally, when the content state has one. Whenever
 * that lookup data changes, it launches an animated scroll to the bottom of the enclosing scroll
 * state.
 */
package app.address.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.address.AddressFormViewState
import app.address.LookupState
import com.google.android.gms.internal.pal.C7_2

class AddressScrollContent(
    val uiState: AddressFormViewState.Content
) {
    @Composable
    operator fun invoke(scrollState: ScrollState) {
        val postCodeData: LookupState? = uiState.addressLookUpViewData
        if (postCodeData != null) {
            ViewDataContent(
                viewData = postCodeData,
                modifier = Modifier.padding(horizontal = C7_2.a())
            )
        }
        val scrollStateAnimateScroll = ScrollStateAnimateScroll(scrollState)
        // The effect runs on first composition and again whenever the lookup value changes by
        // equality. This includes a change back to null, so it scrolls to the end even when
        // nothing is shown.
        LaunchedEffect(
            key1 = postCodeData as Any?,
            block = { scrollStateAnimateScroll() }
        )
    }
}
