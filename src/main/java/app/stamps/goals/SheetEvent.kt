/*
 * One-shot messages from the view model to the hosting sheet.
 */
package app.stamps.goals

sealed interface SheetEvent {
  data class Close(val savingGoalUpdated: Boolean) : SheetEvent
}
