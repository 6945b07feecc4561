package app.seldenex

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps the bonus card of the self scan trip in the app preferences. The previous card number is
 * the last card stored and stays after the card is cleared, so a later session can still name it.
 */
class PreferencesSeldeNexRepository(
    private val preferences: SharedPreferences,
) : SeldeNexRepository {

    private val listeners = CopyOnWriteArraySet<SeldeNexRepository.Listener>()
    private val cardFlows = HashMap<String, MutableLiveData<String>>()

    override fun addListener(listener: SeldeNexRepository.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: SeldeNexRepository.Listener) {
        listeners.remove(listener)
    }

    override fun getStatus(): String? = preferences.getString(KEY_STATUS, null)

    override fun setStatus(status: String?) {
        preferences.edit().putString(KEY_STATUS, status).apply()
    }

    override fun getPreviousCardNumber(): String? = preferences.getString(KEY_PREVIOUS_CARD_NUMBER, null)

    override fun getCardNumber(): String? = preferences.getString(KEY_CARD_NUMBER, null)

    /**
     * Listeners hear the number as pending while the previous card is still the stored one, then as
     * the card number once it is stored.
     */
    override fun setCardNumber(cardNumber: String?) {
        if (cardNumber == getCardNumber()) return
        listeners.forEach { it.onPending(cardNumber) }
        preferences.edit().apply {
            putString(KEY_CARD_NUMBER, cardNumber)
            if (cardNumber != null) putString(KEY_PREVIOUS_CARD_NUMBER, cardNumber)
        }.apply()
        listeners.forEach { it.onCardNumber(cardNumber) }
        cardNumber?.let { cardFlows[it]?.postValue(it) }
    }

    override fun clearCard() {
        preferences.edit().remove(KEY_CARD_NUMBER).remove(KEY_STATUS).apply()
        listeners.forEach { it.onCardNumber(null) }
    }

    override fun hasCard(): Boolean = !getCardNumber().isNullOrEmpty()

    /**
     * Emits the reference number once it is the stored card; at once when it already is.
     */
    override fun getCardFlow(referenceNumber: String): LiveData<*> =
        cardFlows.getOrPut(referenceNumber) { MutableLiveData() }.also {
            if (getCardNumber() == referenceNumber) it.postValue(referenceNumber)
        }

    private companion object {
        const val KEY_CARD_NUMBER = "seldenex_card_number"
        const val KEY_PREVIOUS_CARD_NUMBER = "seldenex_previous_card_number"
        const val KEY_STATUS = "seldenex_status"
    }
}
