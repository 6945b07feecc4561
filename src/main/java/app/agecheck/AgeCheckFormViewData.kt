package app.agecheck

/**
 * State of the age-check form: whether the age box is ticked and whether the error is shown.
 */
data class AgeCheckFormViewData(
    val ageChecked: Boolean,
    val showErrorMessage: Boolean
)
