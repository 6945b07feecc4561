package app.settings

/**
 * How long the app's snackbar stays on screen; the host maps it to the Material snackbar duration.
 */
enum class DurationType {
    Short,
    Long,
    Indefinite
}
