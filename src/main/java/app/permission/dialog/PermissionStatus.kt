package app.permission.dialog

/**
 * The outcome of a runtime permission request: granted, denied (the system may ask again), or
 * denied for good (only the app settings can grant it now).
 */
enum class PermissionStatus {
    Granted,
    Denied,
    DeniedPermanently,
}
