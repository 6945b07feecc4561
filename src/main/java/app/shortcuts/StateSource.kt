package app.shortcuts

interface StateSource {
    /**
     * Exposes string state values through the androidx.activity.result.ActivityResultLauncher type.
     */
    val stateFlow: androidx.activity.result.ActivityResultLauncher<String>
}
