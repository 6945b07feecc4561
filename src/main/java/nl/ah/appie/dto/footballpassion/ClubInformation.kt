/*
 * Carries a club's name, crest and two donation totals.
 */
package nl.ah.appie.dto.footballpassion

import androidx.annotation.Keep

@Keep
data class ClubInformation(val name: String, val crest: String, val totalDonated: Int, val donated: Int)
