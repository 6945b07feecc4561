/*
 * Contract for a parcelable bonus offer whose status can be read as nullable or required, and for
 * which withStatus yields an offer carrying a given status.
 */
package bonus6

import android.os.Parcelable
import app.checkout7.ActivationStatus
import java.time.LocalDate

interface BonusOffer : Parcelable {

	fun getGroupId(): String

	fun requireOfferStartDate(): LocalDate

	fun requireOfferId(): Long

	val bonusActivationStatus: ActivationStatus?

	fun requireBonusActivationStatus(): ActivationStatus

	fun isActivated(): Boolean

	fun withStatus(status: ActivationStatus): BonusOffer

}
