/*
 * Phone number and per-minute charge of a phone contact channel.
 */
package nl.ah.appie.dto.customercare

import androidx.annotation.Keep

@Keep
data class PhoneChannel(
	val chargePerMinute: Int = 0,
	val phoneNumber: String = ""
)
