/*
 * Single cached value pairing a card number and date with their bonus section.
 */
package app.belmeren

import java.time.LocalDate
import nl.ah.appie.dto.bonus.RegularBonusSection

internal data class Cache(
    val seldeNexNumber: String,
    val bonusDate: LocalDate,
    val personalBonuses: RegularBonusSection,
)
