/*
 * Describes one customer-care contact channel: its type, id, Availability, the platforms it is
 * shown on, and an optional waiting time in minutes.
 */
package nl.ah.appie.dto.customercare

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class Channel(
	val availability: Availability = Availability(),
	val id: String = "",
	val type: Type = Type.CHAT,
	val visibleOnPlatforms: List<VisibleOnPlatforms> = emptyList(),
	val waitingTimeMinutes: Int? = null
) {

	@Keep
	enum class Type {
		/**
		 * This constant is not the default, because CHAT is used when no type is given.
		 */
		UNSUPPORTED,
		@JsonName("CHAT") CHAT,
		@JsonName("WHATSAPP") WHATSAPP,
		@JsonName("TWITTER") TWITTER,
		@JsonName("FACEBOOK") FACEBOOK,
		@JsonName("PHONE") PHONE,
	}

	@Keep
	enum class VisibleOnPlatforms {
		UNSUPPORTED,
		@JsonName("WEB") WEB,
		@JsonName("AH_APP") AH_APP,
		@JsonName("ESSENTIALS") ESSENTIALS,
	}
}
