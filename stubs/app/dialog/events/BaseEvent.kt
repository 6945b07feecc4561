// Stands in for the survey SDK's form dialog event (app.dialog.events.BaseEvent), written from
// MainFormDialogViewModel, which sends one per step with the flag of that step set.
package app.dialog.events

data class BaseEvent(
    val next: Boolean = false,
    val previous: Boolean = false,
    val loading: Boolean = false,
    val posting: Boolean = false,
    val error: Boolean = false,
    val formSent: Boolean = false
)
