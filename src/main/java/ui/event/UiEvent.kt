package ui.event

/**
 * Common type of the events raised by the UI.
 */
sealed interface UiEvent
