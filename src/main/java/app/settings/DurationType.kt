package app.settings

/** How long a snackbar stays: the app's own choice, mapped to the Material host's duration when shown. */
enum class DurationType {
    Short,
    Long,
    Indefinite,
}
