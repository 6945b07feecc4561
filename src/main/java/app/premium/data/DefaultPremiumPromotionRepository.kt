/*
 * Reads and writes how often and when a premium promotion banner was dismissed, per dismiss key,
 * in the LastSeenPrefs preferences, storing dates as epoch days.
 */
package app.premium.data

import androidx.core.content.edit
import app.prefs2.LastSeenPrefs
import app.prefs2.ReadablePrefs
import app.promotion.PremiumPromotionState
import app.promotion.PromotionDismissKey
import java.time.LocalDate

class DefaultPremiumPromotionRepository(
	dataSource: LastSeenPrefs,
) : PremiumPromotionRepository {

	private val dataSource: ReadablePrefs = dataSource

	override suspend fun getBannerClosingState(key: PromotionDismissKey): PremiumPromotionState {
		// A missing count reads as 0, and a missing or non-positive stored day falls back to
		// LastSeenPrefs.minDate, so epoch day 0 is never returned.
		return (dataSource as LastSeenPrefs).prefs.run {
			PremiumPromotionState(
				closingCount = getInt(key.getTimesDismissedKey(), 0),
				lastClosingDate = getLong(key.getLastTimeDismissedKey(), -1)
					.takeIf { it > 0 }
					?.let { LocalDate.ofEpochDay(it) }
					?: LastSeenPrefs.minDate
			)
		}
	}

	override suspend fun setBannerClosingState(key: PromotionDismissKey, state: PremiumPromotionState) {
		(dataSource as LastSeenPrefs).prefs.edit {
			putInt(key.getTimesDismissedKey(), state.closingCount)
		}
		(dataSource as LastSeenPrefs).prefs.edit {
			putLong(key.getLastTimeDismissedKey(), state.lastClosingDate.toEpochDay())
		}
	}

}
