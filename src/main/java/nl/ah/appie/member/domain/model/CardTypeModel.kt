/*
 * Enumerates card types, each paired with a short identifier string.
 */
package nl.ah.appie.member.domain.model

import androidx.annotation.Keep

@Keep
enum class CardTypeModel(val identifier: String) {

    BONUS_CARD("BO"),
    FENDATIA_CARD("AM"),
    GALL_WINE_CARD("WI");

    companion object
}
