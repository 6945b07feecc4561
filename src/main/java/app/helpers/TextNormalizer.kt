/*
 * String helpers with static wrappers in TextNormalizer for callers outside Kotlin. The helpers
 * capitalize the first character, apply case-insensitive replacements in order, and build
 * URL-style slugs by stripping accents and collapsing other characters into hyphens.
 */
package app.helpers

import android.annotation.SuppressLint
import app.dates.LocaleSettings
import java.text.Normalizer
import java.util.Locale

private val COMBINING_MARKS = "\\p{InCombiningDiacriticalMarks}".toRegex()

@SuppressLint("DefaultLocale")
fun String.capitalizeFirst(): String {
    return if (isNotEmpty()) {
        this[0].let { firstChar ->
            when {
                // Only a lowercase first character changes; an empty string is returned as is.
                firstChar.isLowerCase() -> firstChar.titlecase(Locale.getDefault())
                else -> firstChar.toString()
            }
        } + substring(1)
    } else this
}

fun String.replaceAll(vararg replacements: Pair<String, String>): String {
    var normalizedText = this
    replacements.forEach {
        // Pairs apply in sequence, so later pairs also match text produced by earlier ones.
        normalizedText = normalizedText.replace(it.first, it.second, true)
    }
    return normalizedText
}

@SuppressLint("DefaultLocale")
fun String.toSlug(): String {
    val nonLatinCharsRegex = "[^/?=&a-z0-9_.]+".toRegex()
    val normalizedInput = Normalizer.normalize(trim().lowercase(LocaleSettings.currentLocale()), Normalizer.Form.NFD)
    // NFD splits accented letters into base and mark, and the marks are then dropped. Example:
    // "Crème Brûlée" becomes "creme-brulee", since each run of disallowed characters becomes one
    // hyphen.
    return normalizedInput.replace(COMBINING_MARKS, "").replace(nonLatinCharsRegex, "-")
}

/**
 * The functions of this file under the object name their callers use.
 */
object TextNormalizer {

    @JvmStatic
    fun capitalizeFirst(text: String): String = text.capitalizeFirst()

    @JvmStatic
    fun replaceAll(text: String, vararg replacements: Pair<String, String>): String = text.replaceAll(*replacements)

    @JvmStatic
    fun toSlug(text: String): String = text.toSlug()
}
