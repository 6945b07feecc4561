package app.checkout7

/**
 * Where a bonus offer stands for the member: assigned, activatable, activated, redeemed, ...
 */
enum class ActivationStatus {
    NONE,
    ASSIGNED,
    ACTIVATABLE,
    ACTIVATION_PENDING,
    ACTIVATION_SUCCESS,
    ACTIVATION_BLOCKED,
    ACTIVATED,
    REDEEMABLE,
    REDEEMED,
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
