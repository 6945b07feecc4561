package app.checkout7

/**
 * Where a bonus offer stands for the member: assigned, activatable, pending, activated, blocked, ...
 */
enum class ActivationStatus {
    ASSIGNED,
    ACTIVATABLE,
    ACTIVATION_PENDING,
    ACTIVATION_SUCCESS,
    ACTIVATION_BLOCKED,
    ACTIVATED,
    UNSUPPORTED,
    ;

    companion object {
        /**
         * The backend's status name; null stays null and a name this app does not know is
         * UNSUPPORTED.
         */
        fun fromValue(value: String?): ActivationStatus? =
            value?.let { name -> entries.firstOrNull { it.name == name } ?: UNSUPPORTED }
    }
}
