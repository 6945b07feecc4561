/*
 * Holds a bonus folder URL, with start and end dates that may be absent.
 */
package nl.ah.appie.dto.bonus

import androidx.annotation.Keep
import java.time.LocalDate

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class BonusFolderLink(
    val folderUrl: String,
    val bonusStartDate: LocalDate? = null,
    val bonusEndDate: LocalDate? = null,
)
