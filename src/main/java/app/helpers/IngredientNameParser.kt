/*
 * Reduces free ingredient text to its name. First, normalizing regex passes lowercase the text and
 * strip numeric entities, digits and symbols, and they turn every bracket into a space-padded
 * brace. A token walk then keeps the words outside braces that are not in UNIT_WORDS. If no word
 * survives, the last skipped word is returned instead.
 */
package app.helpers

import java.util.Locale
import java.util.regex.Pattern

/**
 * Get the name of an ingredient that may contain measurement amount (e.g "2tbsp sesame seeds")
 */
object IngredientNameParser {
    /**
     * Tokens are matched whole and case-sensitively against these lowercase entries, which is why
     * the input is lowercased first. Besides units, the list also holds container and descriptive
     * words that should not count as the name.
     */
    private val UNIT_WORDS = listOf(
        "bak",
        "bakje",
        "bakjes",
        "bakken",
        "biologisch",
        "biologische",
        "blaadje",
        "blaadjes",
        "blik",
        "blikje",
        "blikjes",
        "blikken",
        "bos",
        "bosje",
        "bosjes",
        "bossen",
        "centiliter",
        "cl",
        "cm",
        "cup",
        "deciliter",
        "dl",
        "dun",
        "dunne",
        "eetlepel",
        "eetlepels",
        "el",
        "fles",
        "flesje",
        "flesjes",
        "flessen",
        "g",
        "gr",
        "gram",
        "kg",
        "kilo",
        "kilogram",
        "koud",
        "koude",
        "krop",
        "kropjes",
        "l",
        "liter",
        "m",
        "mespunt",
        "mespunten",
        "mespunten",
        "mespuntje",
        "milliliter",
        "ml",
        "mooi",
        "mooie",
        "pak",
        "pakje",
        "pakjes",
        "pakken",
        "plak",
        "plakje",
        "plakjes",
        "plakken",
        "platte",
        "pot",
        "potje",
        "potjes",
        "potten",
        "rijpe",
        "schaal",
        "sneetje",
        "sneetjes",
        "snufje",
        "snufjes",
        "stengel",
        "stengels",
        "stick",
        "sticks",
        "stronk",
        "stronken",
        "stronkje",
        "stronkjes",
        "stuk",
        "stuks",
        "tak",
        "takje",
        "takjes",
        "takken",
        "teen",
        "teentje",
        "teentjes",
        "tenen",
        "theelepel",
        "tl",
        "vel",
        "vellen",
        "velletje",
        "velletjes",
        "vers",
        "verse",
        "versgemalen",
        "warm",
        "warme",
        "zak",
        "zakje",
        "zakjes",
        "zakken"
    )
    /**
     * Only decimal entities such as "&#189;" match; hexadecimal forms are left for the next
     * pattern.
     */
    private val HTML_ENTITY_PATTERN: Pattern = Pattern.compile("&#\\d+;")
    /**
     * Inside the class, "+-=" is a range from '+' to '=', so commas, periods, slashes and '<' are
     * removed too.
     */
    private val NUMERIC_SYMBOL_PATTERN: Pattern = Pattern.compile("[\\d%$#;:@±§+-=|½¼¾]+")
    private val OPEN_BRACKET_PATTERN: Pattern = Pattern.compile("[(\\[]")
    private val CLOSE_BRACKET_PATTERN: Pattern = Pattern.compile("[)\\]]")
    private val OPEN_BRACE_PATTERN: Pattern = Pattern.compile("\\{")
    private val CLOSE_BRACE_PATTERN: Pattern = Pattern.compile("\\}")

    /**
     * Extract the ingredient name without amounts, units and bracketed parts.
     *
     * @param ingredientName The full ingredient text
     * @return The ingredient name.
     */
    fun parseName(ingredientName: String?): String {
        if (ingredientName == null || ingredientName.trim().isEmpty()) {
            return ""
        }
        var fixedName: String = ingredientName.trim()
        fixedName = fixedName.lowercase(Locale.getDefault())
        // Entities go before the numeric strip, which would otherwise leave a bare "&" from
        // "&#189;".
        fixedName = HTML_ENTITY_PATTERN.matcher(fixedName).replaceAll("")
        fixedName = NUMERIC_SYMBOL_PATTERN.matcher(fixedName).replaceAll("")
        fixedName = OPEN_BRACKET_PATTERN.matcher(fixedName).replaceAll("{")
        fixedName = CLOSE_BRACKET_PATTERN.matcher(fixedName).replaceAll("}")
        // Padding braces with spaces makes each brace a token of its own for the walk below.
        fixedName = OPEN_BRACE_PATTERN.matcher(fixedName).replaceAll(" { ")
        fixedName = CLOSE_BRACE_PATTERN.matcher(fixedName).replaceAll(" } ")
        fixedName = fixedName.trim()
        if (fixedName.isEmpty()) {
            // When only digits or symbols were present, as in "½", the original text is returned,
            // untrimmed and in its original case.
            return ingredientName
        }
        if (!fixedName.contains(" ")) {
            // A single word skips the unit check, so a bare "gram" comes back as "gram".
            return fixedName
        }
        var result = ""
        var alternative = ""
        // Double spaces leave empty words in the split; all of them are dropped.
        val lastNonEmpty = fixedName.split(" ".toRegex())
            .filter { it.isNotEmpty() }
        val parts = lastNonEmpty.toTypedArray()
        var open = 0
        // Example: "2 eetlepels sesamzaad (geroosterd)" becomes "eetlepels sesamzaad  { geroosterd
        // }". The unit word and the braced word are skipped, which yields "sesamzaad". For "2 el
        // (olijfolie)", nothing survives, so the last skipped word, "olijfolie", is returned.
        for (part in parts) {
            if ("{" == part) {
                open++
            } else if ("}" == part) {
                // An unmatched close brace pushes open below zero. Every later word then counts as
                // bracketed and only updates alternative.
                open--
            } else {
                if (open == 0 && !UNIT_WORDS.contains(part)) {
                    if (result.isNotEmpty()) {
                        result += " "
                    }
                    result += part
                } else {
                    alternative = part
                }
            }
        }
        result = result.trim()
        return if ("" != result) result else alternative
    }
}
