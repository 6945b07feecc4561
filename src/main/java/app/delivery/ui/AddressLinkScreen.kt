/*
 * Renders a full-width tip for a non-null address and passes that address back on click.
 */
package app.delivery.ui

import address.Address2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tooltip2.renderTip

@Composable
fun AddressLink(
    address: Address2?,
    onAddressLinkClick: (Address2) -> Unit,
    modifier: Modifier
) {
    if (address != null) {
        // The lambda captures the smart-cast address, so the click callback needs no null check.
        renderTip(address, { onAddressLinkClick(address) }, modifier.fillMaxWidth())
    }
}
