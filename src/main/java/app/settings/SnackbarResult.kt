package app.settings

/**
 * How a shown snackbar ended: dismissed, or its action was taken.
 */
enum class SnackbarResult {
    Dismissed,
    ActionPerformed
}
