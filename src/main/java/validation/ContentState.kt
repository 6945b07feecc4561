package validation

import androidx.compose.ui.text.input.TextFieldValue
import app.ui.components.IntFieldValue

/**
 * State of the saving goal editor: the form being filled in, or the outcome of a submitted
 * create, edit or delete that failed.
 */
sealed class ContentState {
    data class Loaded(
        val nameInput: TextFieldValue,
        val amountInput: IntFieldValue,
        val isEditing: Boolean,
        val isRemoving: Boolean = false,
        val isSaving: Boolean = false,
    ) : ContentState()

    data class Submitted(
        val goalName: String,
        val amount: Int,
        val modificationType: GoalModificationType,
        val isDeleting: Boolean,
    ) : ContentState()

    enum class GoalModificationType { Create, Edit, Delete }
}
