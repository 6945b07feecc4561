/*
 * Event sent when leaving the screen, optionally carrying the chosen address and delivery note.
 */
package address.change

import app.checkout7.AddressModel

public sealed interface AddressChangeEvent {
    public data class Back(
        public val address: AddressModel? = null,
        public val deliveryNote: String? = null
    ) : AddressChangeEvent
}
