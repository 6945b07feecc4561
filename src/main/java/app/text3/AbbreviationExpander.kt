package app.text3

import android.content.Context
import app.label.text.UiText

/**
 * Object responsible for expanding abbreviations in texts to full, human-readable values.
 */
object AbbreviationExpander {
    /**
     * Concatenates the strings of all parts, resolved with the resources of the given context.
     */
    fun List<UiText>.formatResourceParts(context: Context): String {
        // An empty list yields an empty string, and the parts are joined in list order with no
        // separator.
        return fold("") { acc: String, uiText: UiText ->
            "$acc${uiText.resolve(context.resources)}"
        }
    }

    /**
     * A static map of abbreviations and their corresponding full value.
     */
    private val abbreviations = mapOf(
        "-" to " tot ",                             //tot
        "t/m" to "tot en met",                      //tot
        "en/of" to "en of",
        "én/of" to "en of",                         //en of
        "x" to "keer",                              //keer
        "o.a." to "onder andere",                   //onder andere
        "a.s." to "aanstaande",                     //aanstaande
        "v.a." to "vanaf",                          //vanaf
        "m.u.v." to "met uitzondering van",         //met uitzondering van
        "icm" to "in combinatie met",               //in combinatie met
        "i.c.m." to "in combinatie met",            //in combinatie met
        "op=op" to "op is op",
        "g" to "gram",                              //gram
        "kg" to "kilo",                             //kilo
        "l" to "liter",                             //liter
        "lt" to "liter",                            //liter
        "ml" to "mililiter",                        //mililiter
        "dl" to "deciliter",                        //deciliter
        "cl" to "centiliter",
        "m" to "meter",                             //meter
        "cm" to "centimeter",                       //centimeter
        "el" to "eetlepels",                        //eetlepels
        "tl" to "theelepels",                       //theelepels
        "tabl" to "tabletten",                      //tabletten
        "st" to "stuks",                            //stuks
        "mnd" to "maanden",                         //maanden
        "ma" to "maandag",                          //maandag
        "di" to "dinsdag",                          //dinsdag
        "wo" to "woensdag",                         //woensdag
        "do" to "donderdag",                        //donderdag
        "vr" to "vrijdag",                          //vrijdag
        "za" to "zaterdag",                         //zaterdag
        "zo" to "zondag",                           //zondag
        "jan" to "januari",                         //januari
        "feb" to "februari",                        //februari
        "mar" to "maart",                           //maart
        "maa" to "maart",
        "apr" to "april",                           //april
        "jun" to "juni",                            //juni
        "jul" to "juli",                            //juli
        "aug" to "augustus",                        //augustus
        "sep" to "september",                       //september
        "okt" to "oktober",                         //oktober
        "nov" to "november",                        //november
        "dec" to "december",                        //december
        "jan." to "januari",                        //januari
        "feb." to "februari",                       //februari
        "mar." to "maart",                          //maart
        "maa." to "maart",
        "apr." to "april",                          //april
        "jun." to "juni",                           //juni
        "jul." to "juli",                           //juli
        "aug." to "augustus",                       //augustus
        "sep." to "september",                      //september
        "okt." to "oktober",                        //oktober
        "nov." to "november",                       //november
        "dec." to "december",                       //december
        "min." to "minuten",                        //minuten
        "u." to "uur"                               //uur

    )

    /**
     * Pattern which captures any of the abbreviations as a whole word, built lazily from [abbreviations].
     * Each abbreviation gets its own named group.
     */
    private val abbreviationRegex by lazy {
        // Keys are escaped so dots, slashes and "=" are matched literally, as in "t/m" or "o.a.".
        val newlyAdded = abbreviations.keys.map { "(?i)${Regex.escape(it)}" }
        // The alternatives are joined in map insertion order, and the regex takes the first
        // alternative that fits at a position, so order changes can change matches.
        val captureGroup = newlyAdded.mapIndexed { index, key -> "(?<ABBR$index>$key)" }.joinToString("|")
        "(?i)\\b${captureGroup}(?:\\b|(?<=\\.)(?!\\w))"
    }

    /**
     * Expands the abbreviations in the given text to full, human-readable values.
     *
     * @return The text with abbreviations expanded to full values.
     */
    fun String.expandAbbreviations(): String {

        // Case-insensitive matching is enabled both inline and by option, so "KG" and "kg" are
        // treated alike.
        val regex = abbreviationRegex.toRegex(RegexOption.IGNORE_CASE)

        // An example: "500 g" becomes "500 gram", and "5-10" becomes "5 tot 10", because \b holds
        // between a digit and "-".
        return regex.replace(this) { matchResult ->
            val abbr = matchResult.value
            // The lookup is a linear case-insensitive search, and the matched text is kept
            // unchanged if no key is equal to it.
            abbreviations.entries.find { it.key.equals(abbr, ignoreCase = true) }?.value ?: abbr
        }
    }
}
