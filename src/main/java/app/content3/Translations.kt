/*
 * Holds a small in-memory translation table for the countdown words "Live in", "day" and "days" in
 * six languages, filled in the constructor. Lookups go through translate, which picks a language
 * by ISO code and falls back to the input text. Translations.shared gives one lazily built
 * instance, created on first access by TranslationsFactory.
 */
package app.content3

class Translations {
    /**
     * Public and mutable, so callers can add languages after construction; translate uses the
     * first entry whose iso matches, so a later entry with a duplicate code is never reached.
     */
    val languages: ArrayList<Language> = arrayListOf()

    init {
        languages.add(
            Language(
                "nl",
                mutableMapOf(
                    Pair("Live in", "Live over"),
                    Pair("day", "dag"),
                    Pair("days", "dagen"),
                )
            )
        )
        languages.add(
            Language(
                "en",
                mutableMapOf(
                    Pair("Live in", "Live in"),
                    Pair("day", "day"),
                    Pair("days", "days"),
                )
            )
        )
        languages.add(
            Language(
                "sv",
                mutableMapOf(
                    Pair("Live in", "Live om"),
                    Pair("day", "dag"),
                    Pair("days", "dagar"),
                )
            )
        )
        languages.add(
            Language(
                "pl",
                mutableMapOf(

                    Pair("Live in", "Na żywo za"),
                    Pair("day", "dzień"),
                    Pair("days", "dni"),
                )
            )
        )
        languages.add(
            Language(
                "de",
                mutableMapOf(

                    Pair("Live in", "Live in"),
                    Pair("day", "Tag"),
                    Pair("days", "Tage"),
                )
            )
        )
        languages.add(
            Language(
                "da",
                mutableMapOf(

                    Pair("Live in", "Live om"),
                    Pair("day", "dag"),
                    Pair("days", "dage"),
                )
            )
        )
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads still build only one
         * instance.
         */
        val shared: Translations by lazy(TranslationsFactory)
    }

    /**
     * Falls back to the input unchanged when either the language or the key is missing:
     * translate("sv", "days") gives "dagar", while translate("fr", "day") and translate("sv",
     * "week") both return their input text.
     */
    fun translate(iso: String, text: String): String {
        return languages.firstOrNull { it.iso == iso }?.translations?.get(text)
            ?: text
    }
}
