package hj0

import java.util.Locale

/** Capitalizes the first letter of a text (a formatted weekday starts lower case in Dutch). */
object TextCapitalizer {
    fun capitalize(text: String): String =
        text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale("nl", "NL")) else it.toString() }
}
