/*
 * Runs a multi-page feedback form dialog. It tracks the page on screen, checks required answers
 * and shows or hides the components of that page through rule lists keyed by layout ID, and posts
 * pages and the final submission. Navigation changes currentPage and pushes BaseEvent values into
 * an unlimited channel that the UI reads as `events`. Button enablement and navigation hiding go
 * out as state flows. Answers pass through applyRules, which rewrites ruleTargets, a list with one
 * visibility entry per layout ID. The final page goes through postLastPage or submitForm, which
 * await the collected post jobs, report a failure, and otherwise emit FormSent with the
 * feedback-sent metric.
 */
package app.dialog.viewmodel

import device.DeviceInfo
import app.dialog.events.BaseEvent
import app.feedback.post.PostFeedbackData
import app.form.FormBlock
import app.form.FormConfig
import app.input.BaseViewComponent
import app.loader.FormDataLoader
import forms2.Comparison
import forms2.FormCommand
import forms2.FormEvents
import forms2.VisibilityState
import metrics.MetricsRepository
import app.report.FeedbackErrorReport
import app.result.FormResult
import com.oblanor.oblanor_android_sdk.core.ex.logging
import com.oblanor.oblanor_android_sdk.core.ex.percentOf
import com.oblanor.oblanor_android_sdk.data.models.metrics.Dextra
import com.oblanor.oblanor_android_sdk.data.models.metrics.EventProps
import com.oblanor.oblanor_android_sdk.data.models.metrics.MetricsModel
import com.oblanor.oblanor_android_sdk.data.models.post.DataModel
import com.oblanor.oblanor_android_sdk.data.models.post.FeedbackPostModel
import com.oblanor.oblanor_android_sdk.domain.model.BlockRules
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.states.FormState
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.LayoutIDAndViewComponent
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * State lives in plain mutable fields. Navigation, rules, validation and metrics all read
 * currentPage, so it should change only through executeNextPageLogic and executeRestPageLogic,
 * which also emit the matching events.
 */
class MainFormDialogViewModel : ViewModel() {
    private val formDataLoader = FormDataLoader()

    private val postFeedbackData = PostFeedbackData()
    private var feedbackPostModel: FeedbackPostModel? = null

    private val metricsRepository = MetricsRepository()

    /**
     * Unlimited capacity lets trySend in executeNextPageLogic succeed without suspending, so
     * navigation events are buffered while nothing collects. With receiveAsFlow, each event
     * reaches only one collector.
     */
    private val _events = Channel<BaseEvent>(Channel.UNLIMITED)
    val events = _events.receiveAsFlow()

    /**
     * Only the size of this list is used here. lastIndex bounds forward navigation and marks the
     * last page. With an empty list lastIndex is -1, so page 0 is not the last page and moving
     * forward does nothing.
     */
    private val _pages: MutableStateFlow<List<Any>> = MutableStateFlow(listOf())
    val pages = _pages.asStateFlow()

    private var formConfig: FormConfig? = null
    internal var theme: Theme? = null

    private var eventName = ""

    /**
     * addBlockRules keeps one entry per layout ID, which findBlockRules needs because singleOrNull
     * returns null when several entries match.
     */
    private val blockRules = ArrayList<BlockRuleState>()
    /**
     * Holds at most one VisibilityState per layout ID. addRuleTarget replaces any older entry, and
     * removeRuleTarget drops it, which leaves that component with no rule-set visibility.
     */
    internal val ruleTargets = ArrayList<VisibilityState>()

    private val _formEvents = Channel<Any>()
    val formEvents = _formEvents.receiveAsFlow()
    private var emailJob: Job? = null


    /**
     * IDs shown by a Show action during the current applyRules call. It is cleared at the start of
     * each call, so a later non-matching rule in the same pass does not remove them.
     */
    private val shownTargets = ArrayList<String>()
    /**
     * Holds one component list per page, indexed by currentPage. Indexing a page that has no list
     * throws IndexOutOfBoundsException, and each caller handles that differently.
     */
    private val pageComponents = ArrayList<MutableList<LayoutIDAndViewComponent>>()
    private var metricsContext = ""
    private var formTitle = ""
    private var isFormLoaded = false
    private var currentPage = 0
    /**
     * This class only increments it, in findViewComponent and setupPageComponents, so it keeps
     * counting across repeated calls.
     */
    var hiddenComponentCount = 0
    private var movedForward = false
    private var movedBackward = false
    /**
     * Holds the last validation result. If validateComponents throws before assigning it, the
     * previous value is returned.
     */
    private var isValid = true
    private var hasPostingError = false
    private var errorMessage: String? = ""

    private var screenshot: Bitmap? = null
    private var editedScreenshot: Bitmap? = null

    internal var notificationEmail: String? = null
    private var sendEmailNotification = false
    private var addFeedbackToEmail = false

    private val dataModels = ArrayList<DataModel>()
    private val postJobs = ArrayList<Deferred<FormResult>>()
    private var isClosing: Boolean = false
    /**
     * Set by submitForm. Once true, applyRules and shouldAutoPost return at once, so visibility is
     * frozen and auto posting stops.
     */
    private var isSubmitted: Boolean = false

    private val _isButtonEnabled = MutableStateFlow(false)
    val isButtonEnabled = _isButtonEnabled.asStateFlow()

    private val _hideNavigation = MutableStateFlow(false)
    val hideNavigation = _hideNavigation.asStateFlow()

    /**
     * Cleared when the user steps back or a required answer is found empty. shouldAutoPost
     * advances only while it is true.
     */
    private var canAutoPost: Boolean = false
    private var autoPostOnLastPage: Boolean = false

    private var screenshotPath = ""
    private var scrollPosition = 0
    private var isNavigationEnabled = true

    private var isScreenshotEdited = false
    private var isFirstLoad = true
    private var selectedLanguage = ""

    private val _components: MutableStateFlow<List<Any>> = MutableStateFlow(listOf())
    val components = _components.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private var formKey = ""
    private val imageQuality = 94

    /**
     * Advances only when a later page exists. With 3 pages, calls move 0→1→2 and are ignored on
     * page 2. currentPage changes before the event and metric go out, so anything reading it
     * afterwards sees the new page.
     */
    fun executeNextPageLogic() {
        if (currentPage < _pages.value.lastIndex) {
            currentPage++
            movedForward = true
            movedBackward = false
            // trySend on an unlimited channel does not fail for lack of room, so no coroutine is
            // needed here, unlike the backward path.
            _events.trySend(BaseEvent(next = true))
            sendMetrics(
                MetricsEvent.NextPage()
            )
        }
    }


    /**
     * Steps back unless already on page 0, and clears canAutoPost so a page the user returns to is
     * not posted automatically. The event is sent from a coroutine, so it reaches the channel
     * after this method returns, when currentPage is already lowered.
     */
    fun executeRestPageLogic() {
        if (currentPage != 0) {
            canAutoPost = false
            currentPage--
            movedBackward = true
            movedForward = false
            viewModelScope.launch {
                _events.send(BaseEvent(previous = true))
                sendMetrics(
                    MetricsEvent.PreviousPage()
                )
            }
        }
    }

    /** The loaded form's texts, its error messages among them; null until a form is loaded. */
    var formDeployment: FormDeployment? = null

    /** The language the form's components are shown in. */
    val currentLanguage: String
        get() = selectedLanguage

    /** Steps back one page, as the form's back button does. */
    fun goToPreviousPage() = executeRestPageLogic()

    // what the link component's actions call
    /** The page on screen (0 for the first). */
    val currentPageIndex: Int
        get() = currentPage

    /** Posts the given page: the last one ends the form, any other moves on to the next. */
    fun handlePostDataCoroutine(index: Int): Job = viewModelScope.launch {
        // Runs in viewModelScope, so it is cancelled with the view model. The returned Job lets
        // callers wait for it.
        HandlePostDataCoroutine(this@MainFormDialogViewModel, index)()
    }

    /** Closes the form without sending it: its listeners hear FormClosed. */
    fun closeFormCoroutine(): Job = viewModelScope.launch {
        FormEvents.emit(FormState.FormClosed)
    }

    // Only a single block with this layout ID counts as a match.
    private fun findBlockRules(layoutID: String) = blockRules.singleOrNull {
        // Returns null both when no entry and when several entries have this ID. In either case
        // applyRules returns without changing any target.
        it.layoutID == layoutID
    }

    /**
     * Stores the event name and key on every call. The language changes only when a non-empty name
     * is given, so passing "" keeps the previous language. The first branch is taken only on the
     * first load, and only when blocks, theme and config are all present.
     */
    fun initForm(
        eventName: String,
        formKey: String,
        languageVariableName: String,
        blocks: List<FormBlock>?,
        theme: Theme?,
        config: FormConfig?
    ) {
        if (languageVariableName.isNotEmpty()) selectedLanguage = languageVariableName
        this.eventName = eventName
        this.formKey = formKey
        if (isFirstLoad && blocks != null && theme != null && config != null) {
            viewModelScope.launch {

            }
        } else {
            viewModelScope.launch {

            }

        }
    }


    /**
     * With no pages, lastIndex is -1 and currentPage is 0, so this returns false.
     */
    fun isLastPage(): Boolean {
        return currentPage == _pages.value.lastIndex
    }

    /**
     * Launched on Dispatchers.Main. It returns its Job so postLastPage can join it before
     * inspecting post results.
     */
    fun postPage(formPage: Int): Job = viewModelScope.launch(Dispatchers.Main) {

    }


    /**
     * Launched on Dispatchers.IO. checkIfShouldAutoCloseTheForm joins the returned Job so the
     * metric finishes before the final dialog event is sent.
     */
    fun sendMetrics(event: MetricsEvent): Job = viewModelScope.launch(Dispatchers.IO) {

    }

    /**
     * Builds one metrics record from the current page and the form config. Missing config fields
     * become empty strings, except uniqueKey, which is passed through as is and may be null.
     * pageNumber is 1-based and page is 0-based, so on the second page they are "2" and "1".
     */
    internal fun createMetricsModel(eventName: String): MetricsModel {
        val page = currentPage
        val pageNumber = page + 1
        val buildId = formConfig?.buildId ?: ""
        // Instant.toString gives ISO-8601 text in UTC.
        val timestamp = Date().toInstant().toString()
        val vmName = System.getProperty("java.vm.name") as String
        val scrollPercentage = page.toFloat().percentOf(_pages.value.size.toFloat())
        val metricsModel = MetricsModel(
            Dextra(
                eventName,
                EventProps(
                    pageNumber.toString(),
                    this.eventName,
                    scrollPercentage.toString(),
                    formConfig?.streamProperties?.slider_props?.type ?: "",
                    formConfig?.streamProperties?.organisation_id?.toString() ?: "",
                    page.toString(),
                    formConfig?.streamProperties?.project_id?.toString() ?: "",
                    formConfig?.sendOptions?.domain ?: "",
                    formConfig?.uniqueKey
                )
            ),
            "",
            timestamp,
            "",
            buildId,
            metricsContext,
            "",
            "",
            "",
            vmName,
            DeviceInfo.osName
        )
        return metricsModel
    }


    private fun removeRuleTarget(removableItem: String) {
        // Drops every entry with this ID. An ID that has no entry leaves the list unchanged.
        ruleTargets.removeAll { it.layoutID == removableItem }
    }

    private fun addRuleTarget(target: VisibilityState) {
        // Replaces any earlier entry for the same ID, so the latest rule wins. For example, a Show
        // and then a Hide for "q3" leave only the isGone entry.
        if (ruleTargets.any { it.layoutID == target.layoutID }) {
            ruleTargets.removeAll { it.layoutID == target.layoutID }
        }
        ruleTargets.add(target)
    }

    /**
     * Checks the rules registered for one component against its answer and updates ruleTargets. A
     * single-selection component compares one value (numericOrIndexRating, else textRating) with
     * each rule's elements. Other components compare their selected indexes. Surrounding
     * underscores are stripped from targets, so "_q4_" and "q4" name the same component. A rule
     * whose condition holds sets its targets shown or gone, and a rule whose condition fails
     * removes its targets. A Submit action calls submitForm, which makes all later calls return
     * early.
     */
    private fun applyRules(viewC: ViewComponentModel) {
        if (isSubmitted) return
        // Because this is cleared on each call, it only protects targets shown by this component's
        // rules in this pass. Targets shown earlier for another component can still be removed
        // here.
        shownTargets.clear()
        val isSelectableType = viewC.isSingleSelectionView
        if (isSelectableType) {
            // A component without registered rules changes nothing.
            val ruleItem = findBlockRules(viewC.layoutID) ?: return
            // Set once an "equals" rule matched; later non-matching rules then keep the targets it showed.
            var ruleMatched = false
            // Rules run in list order, so a later rule can override what an earlier one set for
            // the same target.
            for (eachRule in ruleItem.rules) {
                when (Comparison.operators[eachRule.operator]) {
                    Comparison.Identical -> {
                        // The numeric or index value takes precedence, and the text is used only
                        // when it is null. For example, a rating of 4 against elements [4, 5]
                        // matches.
                        val shouldTrigger =
                            eachRule.elements.contains(viewC.numericOrIndexRating ?: viewC.textRating)
                        if (shouldTrigger) {
                            when (FormCommand.byName[eachRule.action]) {
                                FormCommand.ShowCommand -> {
                                    for (eachTarget in eachRule.targets) {
                                        shownTargets.add(eachTarget.removeSurrounding("_"))
                                        addRuleTarget(VisibilityState(eachTarget.removeSurrounding("_"), isVisible = true))
                                    }
                                }

                                FormCommand.HideCommand -> {
                                    for (eachTarget in eachRule.targets) {
                                        addRuleTarget(VisibilityState(eachTarget.removeSurrounding("_"), isGone = true))
                                    }
                                }

                                FormCommand.SubmitCommand -> submitForm()
                                else -> {}
                            }
                            // Only equals rules set this flag, so it affects the rules that come
                            // after the first matching equals rule.
                            ruleMatched = true
                        } else if (ruleMatched) {
                            // Example: rule A (equals 1) shows q2, and rule B (equals 2) shows q2
                            // and q3. With answer 1, A shows q2, and B then removes only q3,
                            // because q2 is in shownTargets.
                            for (eachTarget in eachRule.targets) {
                                if (!shownTargets.contains(eachTarget.removeSurrounding("_"))) {
                                    removeRuleTarget(eachTarget.removeSurrounding("_"))
                                }
                            }
                        } else {
                            // When no earlier rule matched, every target is cleared, including one
                            // an earlier rule in this pass had hidden.
                            for (eachTarget in eachRule.targets) {
                                removeRuleTarget(eachTarget.removeSurrounding("_"))
                            }
                        }
                    }

                    Comparison.NotIdentical -> {
                        // This is the inverse test. It also holds when the component has no
                        // answer, unless elements contains null.
                        val shouldTrigger =
                            !eachRule.elements.contains(viewC.numericOrIndexRating ?: viewC.textRating)
                        if (shouldTrigger) {
                            when (FormCommand.byName[eachRule.action]) {
                                FormCommand.ShowCommand -> {
                                    for (eachTarget in eachRule.targets) {
                                        shownTargets.add(eachTarget.removeSurrounding("_"))
                                        addRuleTarget(VisibilityState(eachTarget.removeSurrounding("_"), isVisible = true))
                                    }
                                }

                                FormCommand.HideCommand -> {
                                    for (eachTarget in eachRule.targets) {
                                        addRuleTarget(VisibilityState(eachTarget.removeSurrounding("_"), isGone = true))
                                    }
                                }

                                FormCommand.SubmitCommand -> submitForm()
                                else -> {}
                            }
                        } else if (ruleMatched) {
                            for (eachTarget in eachRule.targets) {
                                if (!shownTargets.contains(eachTarget.removeSurrounding("_"))) {
                                    removeRuleTarget(eachTarget.removeSurrounding("_"))
                                }
                            }
                        } else {
                            for (eachTarget in eachRule.targets) {
                                removeRuleTarget(eachTarget.removeSurrounding("_"))
                            }
                        }
                    }

                    else -> {}
                }
            }
        } else {
            // A null index list counts as no selection. Sorting works on a copy, so the
            // component's own list keeps its order.
            val selectedIndexes = viewC.indexesList?.toMutableList() ?: ArrayList()
            selectedIndexes.sort()
            val ruleItem = findBlockRules(viewC.layoutID) ?: return
            for (eachRule in ruleItem.rules) {
                when (Comparison.operators[eachRule.operator]) {
                    Comparison.Identical -> {
                        // Together with the else branch below, an empty selection leaves these
                        // targets cleared.
                        if (selectedIndexes.isEmpty()) {
                            for (eachTarget in eachRule.targets) {
                                removeRuleTarget(eachTarget.removeSurrounding("_"))
                            }
                        }
                        // Any overlap triggers the rule. For example, selected [0, 2] against
                        // elements [2] matches.
                        if (eachRule.elements.any { selectedIndexes.contains(it) }) {
                            when (FormCommand.byName[eachRule.action]) {
                                FormCommand.ShowCommand -> {
                                    for (eachTarget in eachRule.targets) {
                                        shownTargets.add(eachTarget.removeSurrounding("_"))
                                        addRuleTarget(VisibilityState(eachTarget.removeSurrounding("_"), isVisible = true))
                                    }
                                }

                                FormCommand.HideCommand -> {
                                    for (eachTarget in eachRule.targets) {
                                        addRuleTarget(VisibilityState(eachTarget.removeSurrounding("_"), isGone = true))
                                    }
                                }

                                FormCommand.SubmitCommand -> submitForm()
                                else -> {}
                            }
                        } else {
                            for (eachTarget in eachRule.targets) {
                                removeRuleTarget(eachTarget.removeSurrounding("_"))
                            }
                        }
                    }

                    Comparison.NotIdentical -> {
                        // The action runs only when something is selected and none of the rule's
                        // elements are among the selection. For example, selected [1] against
                        // elements [0, 2] runs it, while an empty selection or any overlap clears
                        // the targets.
                        if (selectedIndexes.isEmpty()) {
                            for (eachTarget in eachRule.targets) {
                                removeRuleTarget(eachTarget.removeSurrounding("_"))
                            }
                        } else if (eachRule.elements.any { selectedIndexes.contains(it) }) {
                            for (eachTarget in eachRule.targets) {
                                removeRuleTarget(eachTarget.removeSurrounding("_"))
                            }
                        } else {
                            when (FormCommand.byName[eachRule.action]) {
                                FormCommand.ShowCommand -> {
                                    for (eachTarget in eachRule.targets) {
                                        shownTargets.add(eachTarget.removeSurrounding("_"))
                                        addRuleTarget(VisibilityState(eachTarget.removeSurrounding("_"), isVisible = true))
                                    }
                                }

                                FormCommand.HideCommand -> {
                                    for (eachTarget in eachRule.targets) {
                                        addRuleTarget(VisibilityState(eachTarget.removeSurrounding("_"), isGone = true))
                                    }
                                }

                                FormCommand.SubmitCommand -> submitForm()
                                else -> {}
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Looks up the component by layout ID on the current page and reports it through the callback
     * as (true, languageChanged, component). If the ID is missing or appears more than once,
     * singleOrNull gives null and the callback is not called at all.
     */
    fun findViewComponent(
        layoutID: String,
        data: (existing: Boolean, languageDidChange: Boolean, viewC: BaseViewComponent?) -> Unit
    ) {
        try {
            val item = pageComponents[currentPage].singleOrNull { it.layoutID == layoutID } ?: return
            // Each lookup of a hidden component counts it again.
            if (item.viewComponent.checkVisibility().not()) hiddenComponentCount++
            val didLanguageChange = item.currentLanguage != selectedLanguage
            // Whether the language changed is computed before the stored language is updated, so
            // the callback learns whether the language changed since this component was last
            // reported.
            data(true, didLanguageChange, item.viewComponent)
            item.currentLanguage = selectedLanguage
        } catch (e: Exception) {
            // A page index past the end, or one of these exceptions thrown inside the callback,
            // leads to a (false, false, null) call. In the callback case, that call comes after
            // the first one.
            if (e is IndexOutOfBoundsException || e is IllegalStateException) {
                data(false, false, null)
            } else {
                e.printStackTrace()
                throw e
            }
        }
    }

    /**
     * Counts the visible components on the current page whose required selection is empty, and
     * returns true only when the count is zero. errorCount is read right after the loop, so only
     * callbacks that have run by then are counted. A component that passes has its errors turned
     * off and its rules applied. A failing one clears canAutoPost and disables the button.
     */
    fun validateComponents(): Boolean {
        var errorCount = 0
        try {
            for (eachC in this.pageComponents[currentPage]) {
                // Hidden components are not allowed to show errors.
                eachC.viewComponent.canComponentShowErrors = eachC.viewComponent.isComponentVisible()
                eachC.viewComponent.emitModel { viewComponent: ViewComponentModel ->
                    val isSelectionRequiredAndEmpty = viewComponent.isSelectionRequiredAndItsEmptyOrNull
                    if (isSelectionRequiredAndEmpty && eachC.viewComponent.isComponentVisible()
                    ) errorCount++
                    if (viewComponent.isSelectionRequiredAndItsEmptyOrNull.not()
                    ) {
                        eachC.viewComponent.canComponentShowErrors = false
                        applyRules(viewComponent)
                    } else {
                        canAutoPost = false

                        if (_isButtonEnabled.value) _isButtonEnabled.value = false
                    }

                }
            }
            // If an exception occurs, for example because currentPage has no component list, this
            // line is skipped and the previous isValid is returned.
            isValid = errorCount == 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isValid
    }


    /**
     * Applies each component's rules and then sets its visibility from checkVisibility. Unlike
     * observeComponents, it throws when currentPage has no component list.
     */
    fun setupPageComponents() {
        for (eachC in this.pageComponents[currentPage]) {
            eachC.viewComponent.emitModel { viewComponent: ViewComponentModel ->
                applyRules(viewComponent)
            }
            // A component's visibility is set right after its own rules ran, so rules from
            // components later in the list can change targets of components already handled.
            // observeComponents repeats the pass.
            eachC.viewComponent.setComponentVisible(eachC.viewComponent.checkVisibility())
            if (eachC.viewComponent.checkVisibility().not()) hiddenComponentCount++
        }
    }


    /**
     * Runs after a component's answer changed: re-applies the current page's rules, shows or hides
     * each component by the targets they set, and enables the button when no shown component that
     * requires an answer is empty.
     */
    fun observeComponents() {
        // A page without a component list is a no-op here.
        val components = pageComponents.getOrNull(currentPage) ?: return
        var emptyRequired = 0
        for (eachC in components) {
            eachC.viewComponent.emitModel { viewComponent: ViewComponentModel ->
                applyRules(viewComponent)
                // Only visible components that require an answer and have none block the button.
                if (viewComponent.isSelectionRequiredAndItsEmptyOrNull && eachC.viewComponent.isComponentVisible()) emptyRequired++
            }
            eachC.viewComponent.setComponentVisible(eachC.viewComponent.checkVisibility())
        }
        // This is also true for a page with no components, or when no callback raised the count.
        _isButtonEnabled.value = emptyRequired == 0
    }

    /**
     * Awaits every post job, and only the last result decides the outcome, so earlier failures are
     * ignored. If a job itself threw, awaitAll rethrows and nothing below runs. postJobs is not
     * cleared here, so a later call awaits the same jobs again.
     */
    suspend fun checkIfFinalPageIsPostedSuccessfully() {
        val presponsesFinShot = postJobs.awaitAll()
        // With no post jobs, hasPostingError keeps its previous value.
        if (presponsesFinShot.isEmpty()) return
        val loggerMessage =
            "MainFormDialogViewModel.kt"
        val exceptionsList = ArrayList<Exception>()
        val result = presponsesFinShot.lastOrNull() ?: return
        if (result is FormResult.Failure) {
            result.exception.let {
                exceptionsList.add(it)
                // A failure with a null message is reported with an empty message.
                errorMessage = it.message ?: ""
            }
        }

        if (exceptionsList.isEmpty()) {
            logging(loggerMessage, "No exceptions registered.")
            hasPostingError = false
            return
        }
        hasPostingError = true
        logging(
            loggerMessage,
            exceptionsList.firstOrNull()?.message.toString() + "Errors during posting process... Exception message: "
        )

        // The message comes from the last failure, with true passed alongside it.
        val postState = FormState.Error(errorMessage ?: "", true)

        // Listeners get the error state before the dialog gets its error event.
        FormEvents.emit(postState)

        _events.send(
            BaseEvent(
                error = true
            )
        )
        feedbackPostModel?.let {
            // The report is created only when a post model exists.
            FeedbackErrorReport(it)
        }
    }

    /**
     * Picks one of three paths from the configured timeout. Without a timeout, it emits FormSent,
     * waits for the metric, then sends only a loading event. With -1, it emits FormSent, waits for
     * the metric and sends formSent at once. With any other value, it sends loading first, emits
     * FormSent, waits for the metric, waits the timeout in milliseconds, then sends formSent. For
     * example, 3000 keeps the loading state for 3 seconds.
     */
    suspend fun checkIfShouldAutoCloseTheForm() {
        val timeoutOpt = formConfig?.streamProperties?.timeout?.toInt()

        if (timeoutOpt != null) {
            // A timeout of -1 skips the delay before the final event.
            if (timeoutOpt == -1) {
                FormEvents.emit(FormState.FormSent(feedbackPostModel))

                logging("MainFormDialogViewModel.kt", "Sending metrics event...")
                sendMetrics(
                    MetricsEvent.FeedbackSent()
                ).join()
                logging("MainFormDialogViewModel.kt", "Metrics sent.")

                _events.send(BaseEvent(formSent = true))
                return
            }

            _events.send(BaseEvent(loading = true))
            FormEvents.emit(FormState.FormSent(feedbackPostModel))

            logging("MainFormDialogViewModel.kt", "Sending metrics event...")
            val metricsJob = sendMetrics(
                MetricsEvent.FeedbackSent()
            )
            // Joining here means formSent, or the closing loading event, goes out only after the
            // metric coroutine has finished.
            metricsJob.join()  // Await the completion of the job

            logging("MainFormDialogViewModel.kt", "Metrics sent.")

            // delay returns at once for zero or negative values, so negative timeouts other than
            // -1 do not wait.
            delay(timeoutOpt.toLong())
            _events.send(
                BaseEvent(
                    formSent = true
                )
            )
            return
        }

        FormEvents.emit(FormState.FormSent(feedbackPostModel))

        logging("MainFormDialogViewModel.kt", "Sending metrics event...")
        sendMetrics(
            MetricsEvent.FeedbackSent()
        ).join()
        logging("MainFormDialogViewModel.kt", "Metrics sent.")
        // On this path the dialog gets only the loading event, not formSent.
        _events.send(BaseEvent(loading = true))

    }

    fun addBlockRules(blockRule: BlockRules?) {
        // The first registration for a layout ID wins. Later ones with the same ID are ignored,
        // and so is null.
        if (blockRule == null || blockRules.any { it.layoutID == blockRule.layoutID }) return
        blockRules.add(
            BlockRuleState(
                blockRule.layoutID,
                blockRule.ruleList
            )
        )
    }

    /**
     * Takes the position of the answered component on the current page and acts only when no
     * visible component follows it. In a coroutine, it then validates, waits 250 ms and either
     * posts the page and moves on, or, on the last page with autoPostOnLastPage set, posts the
     * last page. Example: with components [a, b, c] and c hidden, answering b (position 1)
     * triggers auto posting.
     */
    fun shouldAutoPost(formPage: Int) {
        if (isSubmitted) return
        // True when no visible component follows the given one on the current page.
        val lastPage = try {
            // Filters by list position, so formPage must index the same list as
            // pageComponents[currentPage].
            pageComponents[currentPage].filterIndexed { index, component ->
                val greaterAndVisible = index > formPage && component.viewComponent.checkVisibility()
                greaterAndVisible
            }.size == 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (lastPage) {
            logging("MainFormDialogViewModel.kt", "Auto posting...")
            viewModelScope.launch {
                try {
                    when {
                        // The non-last-page branch is checked first. Outside the last page,
                        // autoPostOnLastPage has no effect.
                        canAutoPost && !isLastPage() -> {
                            if (!validateComponents()) return@launch

                            logging("MainFormDialogViewModel.kt", "Components data is valid...")
                            delay(250)
                            // postPage is not joined, so the page advances while its post may
                            // still be running.
                            postPage(currentPage)
                            executeNextPageLogic()
                        }

                        isLastPage() && autoPostOnLastPage && canAutoPost -> {
                            if (!validateComponents()) return@launch

                            logging("MainFormDialogViewModel.kt", "Components data is valid...")
                            delay(250)
                            postLastPage(currentPage)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Sends the posting event, waits for this page's post to finish, then checks the collected
     * results. The form closes when there is no error and notification is off, or when
     * notification is on but the email is missing or empty. After an error nothing closes, and the
     * error event has already been sent.
     */
    internal suspend fun postLastPage(page: Int) {
        logging("MainFormDialogViewModel.kt", "posting last page...")
        _events.send(BaseEvent(posting = true))
        postPage(page).join()
        checkIfFinalPageIsPostedSuccessfully()
        if (!hasPostingError && sendEmailNotification) {
            logging("MainFormDialogViewModel.kt", "Send email notification is enabled...")
            val email = notificationEmail
            // A null or empty address skips the notification and goes straight to closing,
            // provided there was no error.
            if (email != null && email.length > 0) {
                if (sendEmailNotification) {
                    if (addFeedbackToEmail) {
                        viewModelScope.launch {

                        }
                    } else {
                        viewModelScope.launch {

                        }
                    }
                }
            } else {
                logging("MainFormDialogViewModel.kt", "notification email is not initialized or is empty...")
                if (!hasPostingError) {
                    logging("MainFormDialogViewModel.kt", "Post jobs completed and no error occurred...")
                    checkIfShouldAutoCloseTheForm()
                }
            }
        }
        // This needs notification to be off, while the block above needs it on, so the two close
        // calls never both run.
        if (hasPostingError.not() && sendEmailNotification.not()) {
            checkIfShouldAutoCloseTheForm()
        }
    }

    /**
     * Sets isSubmitted before posting, so later applyRules and shouldAutoPost calls return early.
     * postPage is not joined here. The check awaits postJobs, and the 250 ms pause is the only
     * ordering between the two.
     */
    fun submitForm() {

        isSubmitted = true
        postPage(currentPage)
        viewModelScope.launch {
            delay(250)
            checkIfFinalPageIsPostedSuccessfully()
            if (hasPostingError.not() && sendEmailNotification.not()) {
                checkIfShouldAutoCloseTheForm()
            }
        }
    }

    fun updateNotificationEmail(email: String, hasFocus: Boolean) {
        // Acts only while the field has focus and holds text.
        if (hasFocus.not() || email.length <= 0) return

        // Cancelling the previous job means only the job from the latest call keeps running.
        emailJob?.cancel()
        emailJob = viewModelScope.launch(Dispatchers.IO) {

        }
    }

    private fun addDataModel(key: String, value: String) {
        dataModels.add(DataModel(key, value, ""))
    }

    /**
     * Returns the text between the first and second underscore. "_q4_x" gives "q4", "a_b" gives
     * "b", and a string with no underscore is returned whole.
     */
    private fun extractTargetId(s: String): String =
        try {
            s.substringAfter("_", s).substringBefore("_")
        } catch (e: Exception) {
            s.substringAfter("_", s)
        }

    private fun updateNavigationVisibility() {
        // Without a config, navigation stays shown.
        val hide = formConfig?.streamProperties?.advanced?.hideNavigation ?: false
        _hideNavigation.value = hide
    }

    /**
     * Without a config or notify object, both flags keep their values. Null fields inside the
     * object turn them off.
     */
    private fun updateNotificationSettings() {
        formConfig?.streamProperties?.notifyObject?.let { notify ->
            val sendApiCall = notify.send ?: false
            sendEmailNotification = sendApiCall
            addFeedbackToEmail = notify.add_feedback ?: false
        }
    }

    /**
     * The map keys are lowercase and looked up exactly, so a type string in any other case finds
     * nothing.
     */
    sealed class ComponentType {
        object Checkbox : ComponentType()
        object Radio : ComponentType()
        object Contact : ComponentType()
        object Screenshot : ComponentType()
        object Rating : ComponentType()
        object Ces : ComponentType()

        companion object {
            val types: HashMap<String, ComponentType> = hashMapOf(
                "checkbox" to Checkbox,
                "radio" to Radio,
                "contact" to Contact,
                "screenshot" to Screenshot,
                "rating" to Rating,
                "ces" to Ces
            )
        }
    }

    /**
     * Maps contact field names to their objects, with "phone" and "phone2" as separate fields.
     * Lookup is exact, so case matters.
     */
    sealed class ContactFieldType {
        object Title : ContactFieldType()
        object FirstName : ContactFieldType()
        object Name : ContactFieldType()
        object Email : ContactFieldType()
        object Phone : ContactFieldType()
        object Phone2 : ContactFieldType()

        companion object {
            val fields: HashMap<String, ContactFieldType> = hashMapOf(
                "title" to Title,
                "firstname" to FirstName,
                "name" to Name,
                "email" to Email,
                "phone" to Phone,
                "phone2" to Phone2
            )
        }
    }

    /**
     * Each event carries a default display name, and as data classes, two events of the same type
     * with the same name are equal.
     */
    sealed class MetricsEvent {
        data class FormShown(val eventName: String = "Form shown") : MetricsEvent()
        data class FormHidden(val eventName: String = "Form hidden") : MetricsEvent()
        data class NextPage(val eventName: String = "Next page") : MetricsEvent()
        data class PreviousPage(val eventName: String = "Previous page") : MetricsEvent()
        data class FeedbackSent(val eventName: String = "Feedback sent") : MetricsEvent()
    }

    sealed class PageStatus {
        object Idle : PageStatus()
        object Loading : PageStatus()
        object Done : PageStatus()
    }
}
