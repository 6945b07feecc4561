/*
 * Stacks an address form's header, filling area, lookup section and optional delivery section in
 * one vertically scrolling column, separated by theme spacings. One scroll state is created here
 * and handed to both the lookup and delivery sections, so they share the column's scroll position.
 */
package app.address.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals.spacings

@Composable
fun AddressFormLayout(
    showDelivery: Boolean,
    header: @Composable () -> Unit,
    addressFilling: @Composable () -> Unit,
    addressLookupSection: @Composable (scrollState: ScrollState) -> Unit,
    deliverySection: @Composable (scrollState: ScrollState) -> Unit,
    modifier: Modifier = Modifier
) {

    val scrollState = rememberScrollState()

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        Spacer(Modifier.height(spacings.current.contentSpacing()))
        header()
        Spacer(Modifier.height(spacings.current.contentSpacing()))
        addressFilling()
        Spacer(Modifier.height(spacings.current.sectionSpacing()))
        addressLookupSection(scrollState)
        // The delivery section and its spacer are emitted only when showDelivery is true;
        // otherwise the column ends after the lookup section.
        if (showDelivery) {
            Spacer(Modifier.height(spacings.current.sectionSpacing()))
            deliverySection(scrollState)
        }
    }
}
