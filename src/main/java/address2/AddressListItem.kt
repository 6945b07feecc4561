/*
 * Address list entry with optional name and code and a selected flag, unselected by default.
 */
package address2

import address.AddressItemBase

data class AddressListItem(
    val name: String? = null,
    val code: String? = null,
    val selected: Boolean = false,
) : AddressItemBase()
