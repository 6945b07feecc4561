/*
 * Clears the stored device UUID and resets the trip when a pending card number differs from the
 * previous one.
 */
package app.bridevel

import app.seldenex.SeldeNexRepository

class DeviceUuidListener(
    private val repository: BelbetorTripRepository
) : SeldeNexRepository.Listener {

    override fun onCardNumber(cardNumber: String?) {}

    override fun onPending(pendingCardNumber: String?) {
        val previous = repository.seldeNexRepository.getPreviousCardNumber()
        // No previous number means no reset.
        if (previous != null && previous != pendingCardNumber) {
            val editor = repository.prefs.settingsPreferences.edit()
            editor.putString("device_uuid", null)
            editor.apply()
            repository.reset()
        }
    }
}
