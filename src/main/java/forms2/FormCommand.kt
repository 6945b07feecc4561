/*
 * Three singleton commands plus a name lookup. byName returns null for any name other than "show",
 * "hide" or "submit", and it is case-sensitive.
 */
package forms2

sealed interface FormCommand {
    object ShowCommand : FormCommand
    object HideCommand : FormCommand
    object SubmitCommand : FormCommand

    companion object CommandRegistry {
        val byName: HashMap<String, FormCommand> = hashMapOf(
            "show" to ShowCommand,
            "hide" to HideCommand,
            "submit" to SubmitCommand
        )
    }
}
