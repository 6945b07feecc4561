/*
 * Holds the age-check form state, exposed read-only as uiState, and a stream of one-shot events as
 * eventFlow. On creation it reads an AgeCheckTextModel from the saved-state arguments. Each text
 * field the model carries replaces the matching default text. Missing fields, and the check and
 * error flags, keep their DefaultState values.
 */
package agecheck.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.agecheck.AgeCheckFormViewData
import app.checkout.payment.AgeCheckTextModel
import app.defaults.DefaultState
import app.label.text.RawString
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class AgeCheckViewModel(
  savedStateHandle: SavedStateHandle,
) : ViewModel() {

  internal val eventChannel = SingleLiveEventFlow<Any>()
  val eventFlow = eventChannel.asFlow()

  internal val ageCheckState = MutableStateFlow<AgeCheckFormViewData>(DefaultState.defaultState)
  val uiState = ageCheckState.asStateFlow()

  init {
    val textModel = savedStateHandle.get<AgeCheckTextModel>("ArgAgeCheckTextModel")
    // With no text model under "ArgAgeCheckTextModel", uiState stays at DefaultState.defaultState.
    if (textModel != null) {
      val defaultState = DefaultState.defaultState
      // The third constructor parameter keeps its own default value
      ageCheckState.value = AgeCheckFormViewData(
        defaultState.isChecked,
        defaultState.showError,
        title = textModel.title?.let { RawString(it) } ?: defaultState.title,
        description = textModel.description?.let { RawString(it) } ?: defaultState.description,
        checkboxLabel = textModel.checkboxLabel?.let { RawString(it) } ?: defaultState.checkboxLabel,
        errorMessage = textModel.errorMessage?.let { RawString(it) } ?: defaultState.errorMessage,
      )
    }
  }
}
