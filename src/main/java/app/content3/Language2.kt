/*
 * Pairs an optional ISO language code with a mutable map from source text to translated text.
 */
package app.content3

data class Language(
    val iso: String? = null,
    val translations: MutableMap<String, String> = mutableMapOf<String, String>()
)
