package app.navigation9

/**
 * Unique keys for parameters of an app launch
 */
enum class LaunchParamKey(val value: String) {
    /**
     * The value strings, not the enum names, serve as the launch parameter keys.
     */
    STORE_ID("store-id"),
    BELBETOR_ORIGIN("belbetor-origin"),
}
