package notifications.settings

/**
 * The two groups of communication topics the push-notification settings list: important and additional information.
 */
enum class ConsentCategory {
    IMPORTANT_INFORMATION,
    ADDITIONAL_INFORMATION,
}
