// Stands in for the survey SDK's result of one page post (app.result.FormResult), written from
// MainFormDialogViewModel, which awaits these and reports a Failure's exception.
package app.result

sealed class FormResult {
    data class Failure(val exception: Exception) : FormResult()
}
