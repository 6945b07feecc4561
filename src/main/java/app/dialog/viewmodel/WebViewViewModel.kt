package app.dialog.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import database.LocalDatabaseService
import app.feedback.post.PostEncodedScreenshot
import app.form.local.FormDataLoader
import app.form.model.FormConfig
import app.state.FormStateEmitter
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
    private val postEncodedScreenshot = PostEncodedScreenshot()
    private val getFormDataFromLocalDatabase = FormDataLoader()
    private val localDatabaseService = LocalDatabaseService()
    var formKey: String = ""
    var formUrl: String = ""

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
     * [feedbackEvents] Public flow of converted web messages.
     */
    private val _feedbackEvents: Channel<RatingFeedbackStateInterface> = Channel()
    val feedbackEvents: Flow<RatingFeedbackStateInterface> =
        _feedbackEvents.receiveAsFlow()

    /**
     * Public state flow of form errors.
     */
    private val _errorState = MutableStateFlow<RatingWebErrorInterface?>(null)
    /**
     * null means no error has been reported yet.
     */
    val webErrorState: StateFlow<RatingWebErrorInterface?> = _errorState.asStateFlow()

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
    val cancelEvent: Flow<Boolean> = _cancelEvent.receiveAsFlow()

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

    init {
        viewModelScope.launch {
            // Loaded asynchronously, so formData stays null until this coroutine finishes.
            formData = getFormDataFromLocalDatabase()
        }
    }

    /**
     * maxPageCount is not read anywhere in this class.
     */
    internal val maxPageCount = 94

    sealed class FormEvent {
        object Opened : FormEvent()
        object Closed : FormEvent()
        object Cancelled : FormEvent()

        data class Sent(val jsonData: String) : FormEvent()
    }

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
    fun setWebViewFormStates(formEvents: FormEvent) {
        viewModelScope.launch {
            when (formEvents) {
                is FormEvent.Closed -> {
                    logging("WebViewViewModel.kt", "Web view has been closed.")
                    FormStateEmitter.emit(FormState.FormClosed)
                    // Suspends until the UI collects cancelEvent, because the channel has no
                    // buffer.
                    _cancelEvent.send(true)
                }

                is FormEvent.Opened -> {
                    logging("WebViewViewModel.kt", "Web view has been opened.")
                    FormStateEmitter.emit(FormState.FormOpened)
                }

                is FormEvent.Sent -> {
                    val json = formEvents.jsonData
                    logging("WebViewViewModel.kt", "Web view has posted feedback.")

                    // Parse data from JSON
                    val dataList = mutableListOf<DataModel>()
                    // A malformed payload or a missing "feedback" array throws here, outside the
                    // try, and fails this coroutine.
                    val jsonObject = JSONObject(json)
                    val feedbackArray = jsonObject.getJSONArray("feedback")
                    // A failure partway through keeps the items parsed so far and posts them
                    // anyway.
                    try {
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

                    // The formKey from the payload goes into formKey, while this view model's
                    // formKey property goes into formId.
                    val formKey = try {
                        jsonObject.getString("formKey")
                    } catch (e: Exception) {
                        ""
                    }

                    // Build the feedback post model
                    val postModel = FeedbackPostModel(
                        formKey = formKey,
                        formId = this@WebViewViewModel.formKey,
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
