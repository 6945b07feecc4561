package app.dialog.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.graphics.Bitmap
import database.LocalDatabaseService
import app.feedback.post.PostEncodedScreenshot
import app.form.model.ElementModel
import app.loader.FormDataLoader
import app.form.model.FormParameters as FormConfig
import forms2.FormEvents as FormStateEmitter
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.data.models.post.DataModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * ViewModel for handling WebView interactions.
 */
class WebViewViewModel : ViewModel() {
    internal val screenshotPoster = PostEncodedScreenshot()
    internal val formDataLoader = FormDataLoader()
    internal val localDatabase = LocalDatabaseService()
    var formKey: String = ""
    var formUrl: String = ""

    /** The domain the form is served from (its stored rule's), set when the form's address is made. */
    internal var formId: String = ""

    /** Channel for form events. */
    private val eventsState: Channel<FormEvent> = Channel()
    internal var formData: FormConfig? = null

    internal var isFormLoaded: Boolean = false
    /**
     * isFormLoaded and isValidEmail are never read or written in this class.
     */
    internal var isValidEmail: Boolean = false

    // region WebView
    /**
     * [stateEvents] Public flow of form session state.
     */
    private val _stateEvents: Channel<FormState> = Channel()
    /**
     * Channels are unbuffered and rendezvous, so each send suspends until a collector receives.
     * Each value goes to only one collector.
     */
    val stateEvents: Flow<FormState> = _stateEvents.receiveAsFlow()

    /**
     * [feedbackOut] Public flow of the uploaded screenshot's token, handed to the web form.
     */
    internal val feedbackFlow: Channel<String> = Channel()
    val feedbackOut: Flow<String> = feedbackFlow.receiveAsFlow()

    /**
     * Public state flow of form errors.
     */
    internal val sentState = MutableStateFlow<Exception?>(null)
    /**
     * null means no error has been reported yet.
     */
    val sentStateOut: StateFlow<Exception?> = sentState.asStateFlow()

    /** [closedStateOut] The form's theme, once its stored data is loaded. */
    internal val closedState = MutableStateFlow<Theme?>(null)
    val closedStateOut: StateFlow<Theme?> = closedState.asStateFlow()

    /** [openedStateOut] The form's title, once its stored data is loaded. */
    internal val openedState = MutableStateFlow<String?>(null)
    val openedStateOut: StateFlow<String?> = openedState.asStateFlow()

    /** [formStatesOut] The address of the web form to load. */
    internal val formStatesFlow: Channel<String> = Channel()
    val formStatesOut: Flow<String> = formStatesFlow.receiveAsFlow()

    /** [validationOut] Loading of the form's stored data: loading, done, or failed. */
    internal val formEventsFlow: Channel<FormArgs> = Channel()
    val validationOut: Flow<FormArgs> = formEventsFlow.receiveAsFlow()

    /**
     * Public state flow of loading form.
     */
    private val _loadingState = MutableStateFlow<Boolean?>(null)
    /**
     * null means loading has neither started nor finished.
     */
    val loadingState: StateFlow<Boolean?> = _loadingState.asStateFlow()

    /**
     * [cancelEvent] Public flow of form close events.
     */
    private val _cancelEvent: Channel<Boolean> = Channel()
    val cancelOut: Flow<Boolean> = _cancelEvent.receiveAsFlow()

    /**
     * [eventReceiver] Public state flow of Oblanor processor.
     */
    private val _eventReceiver: MutableStateFlow<String?> = MutableStateFlow(null)
    val eventReceiver = _eventReceiver.asStateFlow()

    /**
     * [useMoreThanOneForm] Public flow of web view cancellation.
     */
    private val _useMoreThanOneForm: Channel<Boolean> = Channel()
    val useMoreThanOneForm: Flow<Boolean> = _useMoreThanOneForm.receiveAsFlow()

    /**
     * Loads the form's stored data (formData and its theme), then sends the web form's address.
     * Runs once formUrl holds the form's key, so formData stays null until it finishes.
     */
    suspend fun getFormData() {
        loadDataNormallyLambda()
        getWebViewParametersLambda()
    }

    /** Loads the form and uploads the screenshot when the form has a screenshot question. */
    suspend fun postScreenshot(screenshot: Bitmap) = postScreenshotOrNotLambda(screenshot)

    /** Runs onScreenshot for each upload (screenshot) question of elements. */
    internal suspend fun checkIfThereIsScreenshotInFormList(
        elements: ArrayList<ElementModel>,
        onScreenshot: suspend (ElementModel) -> Unit
    ) {
        elements.filterIsInstance<ElementModel.Upload>().forEach { onScreenshot(it) }
    }

    /**
     * maxPageCount is not read anywhere in this class.
     */
    internal val maxPageCount = 94

    sealed class FormEvent {
        object FormLoaded : FormEvent()
        object FormHidden : FormEvent()
        object Cancelled : FormEvent()

        /** The sheet's back button: closes the form as the page's own close does. */
        object DefaultEvent : FormEvent()

        data class FormSent(val jsonData: String) : FormEvent()
    }

    /** The state of loading the form's stored data, as [validationOut] sends it. */
    data class FormArgs(val isLoading: Boolean = false, val isError: Boolean = false, val error: Exception? = null)

    /**
     * Extension function to run a suspending transform on each item of a list in order.
     */
    suspend fun <T, R> List<T>.mapEachSuspend(transform: suspend (T) -> R): List<R> =
        this.map { transform(it) }

    /**
     * Sets the form state based on web events received.
     *
     * @param formEvents The events triggered by the form in the web view.
     */
    fun setWebViewFormState(formEvents: FormEvent) {
        viewModelScope.launch {
            when (formEvents) {
                is FormEvent.FormHidden, FormEvent.DefaultEvent -> {
                    logging("WebViewViewModel.kt", "Web view has been closed.")
                    FormStateEmitter.emit(FormState.FormClosed)
                    // Suspends until the UI collects cancelEvent, because the channel has no
                    // buffer.
                    _cancelEvent.send(true)
                }

                is FormEvent.FormLoaded -> {
                    logging("WebViewViewModel.kt", "Web view has been opened.")
                    FormStateEmitter.emit(FormState.FormOpened)
                }

                is FormEvent.FormSent -> {
                    val json = formEvents.jsonData
                    logging("WebViewViewModel.kt", "Web view has posted feedback.")

                    // Parse data from JSON
                    val dataList = mutableListOf<DataModel>()
                    // A malformed payload is read as an empty object, so no items are kept.
                    val jsonObject = try {
                        JSONObject(json)
                    } catch (e: Exception) {
                        JSONObject()
                    }
                    // A failure partway through keeps the items parsed so far and posts them
                    // anyway.
                    try {
                        val feedbackArray = jsonObject.getJSONArray("feedback")
                        (0 until feedbackArray.length()).forEach { index ->
                            val jsonDataItem = feedbackArray.getJSONObject(index)
                            // A missing label, type or value becomes an empty string, so the item
                            // is still kept.
                            val fieldLabel = try {
                                jsonDataItem.getString("label")
                            } catch (e: Exception) {
                                ""
                            }
                            val fieldType = try {
                                jsonDataItem.getString("type")
                            } catch (e: Exception) {
                                ""
                            }
                            val fieldValue = try {
                                jsonDataItem.getString("value")
                            } catch (e: Exception) {
                                ""
                            }
                            val dataItem = DataModel(fieldLabel, fieldType, fieldValue)

                            dataList.add(dataItem)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The formKey from the payload is the post's token; the form's domain (formId)
                    // is its domain.
                    val formKey = try {
                        jsonObject.getString("formKey")
                    } catch (e: Exception) {
                        ""
                    }

                    // Build the feedback post model
                    val postModel = FeedbackPostModel(
                        followUp = false,
                        token = formKey,
                        surveyId = formData?.streamProperties?.id ?: 0,
                        domain = formId,
                        data = dataList
                    )
                    FormStateEmitter.emit(FormState.FormSent(postModel))
                }

                is FormEvent.Cancelled -> {
                    logging("WebViewViewModel.kt", "Web view has been cancelled.")
                    FormStateEmitter.emit(FormState.FormCanceled)
                    // Cancelling signals useMoreThanOneForm, not cancelEvent, and suspends until
                    // that flow is collected.
                    _useMoreThanOneForm.send(true)
                }
            }
        }
    }
}
