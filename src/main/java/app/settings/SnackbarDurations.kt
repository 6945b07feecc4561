package app.settings

import androidx.compose.material.SnackbarDuration

/**
 * Maps each Material snackbar duration to the matching constant one to one; the when has no else
 * branch, so it covers every SnackbarDuration value.
 */
fun SnackbarDuration.toDuration(): DurationType =
    when (this) {
        SnackbarDuration.Indefinite -> DurationType.Indefinite
        SnackbarDuration.Short -> DurationType.Short
        SnackbarDuration.Long -> DurationType.Long
    }
