/*
 * Optional title and text for an address change, both null by default.
 */
package app.slot

data class AddressChangeInfoModel(
    val title: String? = null,
    val text: String? = null,
)
