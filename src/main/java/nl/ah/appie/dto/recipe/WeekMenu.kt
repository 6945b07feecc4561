/*
 * Holds a member's week menu items, tagged with a webshop application. Gson maps that application
 * through the nested enum's serialized names, and AHWEBSHOP is the default.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonName

@Keep
data class WeekMenu(
    val applicationName: ApplicationName = ApplicationName.AHWEBSHOP,
    val id: String = "",
    val items: List<WeekMenuItem> = listOf(),
    val memberId: Long = 0L,
) {
    @Keep
    enum class ApplicationName {
        UNSUPPORTED,

        @JsonName("AHWEBSHOP") AHWEBSHOP,

        @JsonName("AHBEWEBSHOP") AHBEWEBSHOP,
    }
}
