package app.compose.actions

/** The gift card's delete confirmation: delete it (positive) or keep it (negative). */
enum class NplDialogActionType { Positive, Negative }
