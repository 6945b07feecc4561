package app.stamps.goals

import app.tracking6.EventTracker
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.dorvirel.DorviRelGoalHolder
import app.dorvirel.DorviRelGoalRepositoryHolder
import app.dorvirel.DorviRelGoalRepositoryProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.navigation.NavigationRequest
import dorvirel.repository.SetCelebrationShownCoroutine
import validation.ContentState
import app.ui.components.IntFieldValue

/**
 * View model of the purchase stamps saving goal screen.
 *
 * Holds a single [ContentState] flow. Whether an existing goal is edited or a new one is
 * created follows from the `arg_goal_name` and `arg_goal_amount` arguments.
 */
internal class SetSavingGoalViewModel(
    val setDorviRelGoalUseCase: DorviRelGoalRepositoryProvider,
    private val setDidShowDorviRelGoalCelebrationUseCase: DorviRelGoalRepositoryHolder,
    internal val removeDorviRelGoalUseCase: DorviRelGoalHolder,
    internal val eventTracker: EventTracker,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Both are null when the argument is absent; together they act as the baseline that
     * SaveGoalCoroutine compares a save against.
     */
    val goalName: String? = savedStateHandle[ARG_GOAL_NAME]
    val goalAmount: Int? = savedStateHandle[ARG_GOAL_AMOUNT]

    /**
     * Must come after goalName and goalAmount, since property initializers run in order and
     * buildLoadedState reads them.
     */
    val _state =
        MutableStateFlow<ContentState>(
            buildLoadedState(
                amount = goalAmount,
                name = goalName,
            ),
        )
    val uiState: StateFlow<ContentState> = _state.asStateFlow()

    val sheetEvents: SingleLiveEventFlow<SheetEvent> =
        SingleLiveEventFlow<SheetEvent>()
    val sheetResults = sheetEvents.asFlow()

    init {
        eventTracker.track(
            NavigationRequest("/koopzegels/spaardoelen"),
        )
    }

    /**
     * Passing true clears the stored celebration-shown flag before posting the event; false only
     * posts the event. The event always carries the value passed in.
     */
    suspend fun updateCelebrationFlag(shouldShowCelebration: Boolean) {
        if (shouldShowCelebration) {
            val repository = setDidShowDorviRelGoalCelebrationUseCase.dorviRelGoalRepository
            // The repository call runs on the default dispatcher; the event is posted after it
            // returns.
            withContext(Dispatchers.Default) {
                SetCelebrationShownCoroutine(
                    repository = repository,
                    shown = false,
                ).invoke()
            }
        }
        sheetEvents.post(
            SheetEvent.Close(savingGoalUpdated = shouldShowCelebration),
        )
    }

    /**
     * Reads the goal name and amount from the current [ContentState].
     */
    fun StateFlow<ContentState>.toGoalNameAndAmount(): Pair<String, Int> =
        when (val it = value) {
            is ContentState.Loaded -> Pair(it.nameInput.text, it.amountInput.intValue)
            is ContentState.Submitted -> Pair(it.goalName, it.amount)
        }

    /**
     * Republishes the current [ContentState] (Loaded / Submitted) with its progress flags
     * overridden; the edit mode of a loaded state is kept.
     */
    fun StateFlow<ContentState>.updateState(
        isRemoving: Boolean = false,
        isSaving: Boolean = false,
    ) {
        // For a submitted state isDeleting takes the isRemoving value and isSaving is ignored, so
        // the call from SaveGoalCoroutine leaves isDeleting false.
        val newState =
            when (val it = value) {
                is ContentState.Loaded -> it.copy(isRemoving = isRemoving, isSaving = isSaving)
                is ContentState.Submitted -> it.copy(isDeleting = isRemoving)
            }
        _state.value = newState
    }

    fun buildLoadedState(
        amount: Int?,
        name: String?,
    ): ContentState.Loaded {
        val screenState =
            if (name == null) {
                TextFieldValue(text = "", selection = TextRange.Zero)
            } else {
                // Puts the cursor after the last character, e.g. "Bike" gives selection 4.
                val len = name.length
                TextFieldValue(text = name, selection = TextRange(len))
            }
        val intFieldValue =
            if (amount == null) {
                // Without an amount argument the field starts at 0 with the cursor at the start.
                IntFieldValue(intValue = 0, selection = TextRange.Zero)
            } else {
                // The cursor goes after the last digit, e.g. 250 gives selection 3.
                val len = amount.toString().length
                IntFieldValue(intValue = amount, selection = TextRange(len))
            }
        // Editing an existing goal needs a non-blank name and an amount among the arguments.
        val isEditing =
            savedStateHandle.get<CharSequence>(ARG_GOAL_NAME)?.isNotBlank() == true &&
                savedStateHandle.get<Int>(ARG_GOAL_AMOUNT) != null
        return ContentState.Loaded(
            nameInput = screenState,
            amountInput = intFieldValue,
            isEditing = isEditing,
        )
    }

    companion object {
        const val ARG_GOAL_NAME = "arg_goal_name"
        const val ARG_GOAL_AMOUNT = "arg_goal_amount"
    }
}
