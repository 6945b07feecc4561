package app.hilt.fragment

/**
 * One-off commands to the sheet: close it, or share a request or gift link, with gift expiration
 * hours.
 */
sealed class TransferStampsEvent {
    data object CloseScreen : TransferStampsEvent()
    data class OpenShareRequestStampsDialog(
        val sharableLink: String
    ) : TransferStampsEvent()

    data class OpenShareGiftStampsDialog(
        val expirationHours: Long,
        val sharableLink: String
    ) : TransferStampsEvent()
}
