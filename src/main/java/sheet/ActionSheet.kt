package sheet

/**
 * A bottom sheet of actions; its host hears what the user did with it through [Event].
 */
class ActionSheet {

    enum class Event { Cancel, Confirm, Dismiss }
}
