/*
 * Turns icon names into glyph strings looked up in the asset icons.json, which is read and parsed
 * once when the object first loads. Any failure here, including an unset application, leaves both
 * values null, and every lookup then returns an empty string.
 */
package random

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.BufferedReader

object IconTextFormatter {
    private val iconsJson: String? = try {
        ApplicationHolder.application.applicationContext.assets.open("icons.json").bufferedReader().use(BufferedReader::readText)
    } catch (exception: Exception) {
        null
    }

    private val icons: JsonObject? = try {
        JsonParser.parseString(iconsJson!!).asJsonObject
    } catch (exception: Exception) {
        null
    }

    /**
     * For example, "fa fa-home" looks up key "home". A missing key makes asString throw, which is
     * caught, so the result is "".
     */
    fun resolveIcon(icon: String): String {
        iconsJson ?: return ""
        icons ?: return ""

        if (icon.isEmpty()) return ""

        return try {
            if (icon.startsWith("fa fa-")) {
                icons[icon.substring("fa fa-".length)].asString.takeIf(String::isNotEmpty).orEmpty()
            } else {
                icons[icon].asString
            }
        } catch (exception: Exception) {
            ""
        }
    }

    /** The icon's glyph, as [resolveIcon] gives it. */
    fun format(icon: String): String = resolveIcon(icon)
}
