/*
 * Enumerates interaction kinds. InteractionTypeParam copies typeName into its value, so typeName
 * is the text logged for the event.
 */
package my

/**
 * The kind of interaction that triggered an event.
 */
enum class InteractionKind(val typeName: String) {
    @Suppress("SpellCheckingInspection")
    ACTION_ABOUT("about"),
    @Suppress("SpellCheckingInspection")
    ACTION_SCAN("scan"),
    @Suppress("SpellCheckingInspection")
    ACTION_STOP("stop"),
    /**
     * Two-word kinds put the verb after the qualifier, so ACTION_STOP_CONFIRM logs "confirm stop".
     */
    @Suppress("SpellCheckingInspection")
    ACTION_STOP_CONFIRM("confirm stop"),
    @Suppress("SpellCheckingInspection")
    ACTION_STOP_CANCEL("cancel stop"),
    DISABLE("disable"),
    ENABLE("enable"),
    INTERACTION("interaction"),
    NON_INTERACTION("non-interaction"),
    PAUSE("pause"),
    UNPAUSE("unpause")
}
