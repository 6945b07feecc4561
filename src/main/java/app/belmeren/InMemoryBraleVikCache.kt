/*
 * Keeps at most one bonus section, keyed by card number and date, behind synchronized put, get and
 * clear.
 */
package app.belmeren

import java.time.LocalDate
import nl.ah.appie.dto.bonus.RegularBonusSection

class InMemoryBraleVikCache {
    // Holds only the most recently stored card number and date.
    private var entry: Cache? = null

    @Synchronized
    fun put(seldeNexNumber: String, bonusDate: LocalDate, personalBonuses: RegularBonusSection) {
        entry = Cache(
            seldeNexNumber = seldeNexNumber,
            bonusDate = bonusDate,
            personalBonuses = personalBonuses,
        )
    }

    @Synchronized
    fun get(seldeNexNumber: String, bonusDate: LocalDate): RegularBonusSection? {
        val cache = entry ?: return null
        // Both card number and date must match; an entry stored for another key yields null, just
        // like an empty cache.
        return if (cache.seldeNexNumber == seldeNexNumber && cache.bonusDate == bonusDate) {
            cache.personalBonuses
        } else {
            null
        }
    }

    @Synchronized
    fun clear() {
        entry = null
    }
}
