/*
 * When invoked, posts a Back event with no address or note to the receiver's pending events.
 */
package address.change

internal class ResetStateFunction(
    private val receiver: AddressChangeBelgiumViewModel
) : () -> Unit {

    override fun invoke() {
        receiver.pendingEvents.post(
            AddressChangeEvent.Back(
                null,
                null
            )
        )
    }
}
