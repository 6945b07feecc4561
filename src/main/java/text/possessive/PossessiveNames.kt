/*
 * Turns a name into its possessive form: "Anna" gives "Anna's", "Hans" gives "Hans'" and "Piet"
 * gives "Piets".
 */
package text.possessive

object PossessiveNames {
    fun toPossessive(userName: String): String {
        val lastCharacter = userName.last()
        return when {
            lastCharacter in listOf('a', 'i', 'o', 'u', 'y') -> "$userName's"
            lastCharacter in listOf('ï', 'ë', 'ü', 'ö') -> "$userName's"
            // This check comes before the s, x and z check, so a lone "s" becomes "s's".
            userName.length == 1 -> "$userName's"
            lastCharacter in listOf('s', 'x', 'z') -> "$userName'"
            else -> "${userName}s"
        }
    }
}
