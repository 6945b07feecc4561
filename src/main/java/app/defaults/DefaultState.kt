/*
 * Starting age-check form data: box unticked, no error shown.
 */
package app.defaults

import app.agecheck.AgeCheckFormViewData

object DefaultState {
    val defaultState =
        AgeCheckFormViewData(
            ageChecked = false,
            showErrorMessage = false
        )
}
