package belbetor

import app.seldenex.SeldeNexRepository

/** Keeps the loyalty card number that the self-scan trip uses. */
class SeldeNexStore(private val repository: SeldeNexRepository) {

    fun save(cardNumber: String) {
        repository.setCardNumber(cardNumber)
    }
}
