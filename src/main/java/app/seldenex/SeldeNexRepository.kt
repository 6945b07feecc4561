package app.seldenex

import androidx.lifecycle.LiveData

/**
 * Repository for managing bonus card information.
 */
interface SeldeNexRepository {
	/**
	 * Callbacks for card number changes; both pass a nullable number.
	 */
	interface Listener {
		fun onCardNumber(cardNumber: String?)
		/**
		 * Called with the card number while it is still pending.
		 */
		fun onPending(cardNumber: String?)
	}

	fun addListener(listener: Listener)
	fun removeListener(listener: Listener)

	/**
	 * Get status of card
	 */
	fun getStatus(): String?

	/**
	 * Get previous card number
	 */
	fun getPreviousCardNumber(): String?

	/**
	 * Get stored card number
	 */
	fun getCardNumber(): String?

	/**
	 * Store card number
	 */
	fun setCardNumber(cardNumber: String?)

	/**
	 * Clear card number
	 */
	fun clearCard()

	/**
	 * Check if there is a card stored
	 */
	fun hasCard(): Boolean

	/**
	 * Takes a reference number and returns a LiveData for that card.
	 */
	fun getCardFlow(
		referenceNumber: String,
	): LiveData<*>

	/**
	 * Store status
	 */
	fun setStatus(
		status: String?,
	)

	/**
	 * The card number the member's earlier trips confirmed (the last card stored).
	 */
	fun getVerifiedCardNumber(): String? = getPreviousCardNumber()

	/**
	 * Whether a card is stored, as [hasCard] says
	 */
	fun hasSeldeNex(): Boolean = hasCard()

	/**
	 * The stored card number, as [getCardNumber] gives it
	 */
	fun getSeldeNex(): String? = getCardNumber()
}
