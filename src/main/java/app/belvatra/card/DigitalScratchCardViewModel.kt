/*
 * Runs a scratch-card dialog that either allocates an offer right away or, outside the Dutch
 * region, first asks a quiz question whose correct answer allocates the offer. The whole screen is
 * one MutableStateFlow of view states (loading, quiz question, scratch card, close-confirmation
 * dialog, error), and the private coroutines replace that state as results arrive. The screen's
 * callbacks at the bottom feed user actions back into this flow. A remaining-cards counter, seeded
 * from the saved content model, drops on each scratched card and each wrong answer, and it decides
 * whether "next card" loads again or closes. Navigation leaves as one-shot events, and short
 * messages go out through a shared flow that keeps only the newest unread one.
 */
package app.belvatra.card

import app.tracking6.EventTracker
import analytics.events.DigitalScratchCardAllocationFailed
import region.IsDutchRegionUseCase
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.velvaro.data.AllocationError
import app.helpers.getRequired
import app.label.text.ResourceString
import app.loyalty.AllocateOfferChallenge
import app.offers.AlvoVanBelvaTraOfferModel as AlvoVanScratchingOfferModel
import app.offers.BelvaTraItem
import app.offers.ProductBelvaTraOfferModel as ProductScratchingOfferModel
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import fenvovan.AllocateTargetedOfferUseCase
import fenvovan.GetTargetedOfferChallengeUseCase
import result.Result2 as Result
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import offers.mapping.OfferMappers
import offers.mapping.TargetedOfferChallengeViewDataMapper
import scratchcard.model.DigitalScratchCardContentModel
import scratchcard.viewdata.DigitalScratchCardGroupOfferViewData
import scratchcard.viewdata.DigitalScratchCardProductOfferViewData
import scratchcard.viewdata.DigitalScratchCardViewData
import scratchcard.viewdata.DigitalScratchLoadingViewData
import scratchcard.viewdata.ListState
import app.belvatra.card.ViewState as DigitalScratchCardViewState
import app.belvatra.card.ScratchCardEvent as ScratchCardAction
import app.scratchcard.AnswerSubmittedEvent
import app.scratchcard.NextScratchCardClick
import app.scratchcard.ScratchForMeClick
import app.scratchcard.StartManualScratching

class DigitalScratchCardViewModel(
    internal val eventTracker: EventTracker,
    private val allocateTargetedOfferUseCase: AllocateTargetedOfferUseCase,
    private val viewDataMapper: OfferMappers,
    private val isDutchRegionUseCase: IsDutchRegionUseCase,
    private val getTargetedOfferChallengeUseCase: GetTargetedOfferChallengeUseCase,
    private val targetedOfferChallengeViewDataMapper: TargetedOfferChallengeViewDataMapper,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read once at construction from the saved state under this key. Its campaign id is sent with
     * every allocation and quiz fetch, and its image URL is used for every card.
     */
    private val contentModel: DigitalScratchCardContentModel =
        savedStateHandle.getRequired("DIGITAL_SCRATCHING_CONTENT_MODEL")

    /**
     * Mutable counter seeded from the content model, for example 3. It drops by one per completed
     * scratch and per wrong quiz answer, so after one scratch and one wrong answer it is 1. Every
     * loading, quiz and card state copies its current value.
     */
    private var remainingTries: Int = contentModel.numberOfCardsRemaining
    /**
     * The first state hides the count. Later loading states show it when the load runs without the
     * intro animation.
     */
    internal val uiState =
        MutableStateFlow<DigitalScratchCardViewState>(DigitalScratchCardViewState.LoadingState(DigitalScratchLoadingViewData(numberOfCardsRemaining = remainingTries, showNumberOfCardsRemaining = false)))
    val state = uiState.asStateFlow()
    /**
     * Incremented together with remainingTries on each completed scratch, and never reset here.
     */
    internal var retryCount = 0

    /**
     * Posted to for every close; the screen collects navigationFlow and handles each event once.
     */
    private val navigationEvents = SingleLiveEventFlow<ScratchCardAction>()
    val navigationFlow = navigationEvents.asFlow()

    // The screen shows its content while this is true (ScratchCardScreen); nothing in the view model sets it.
    private val isLoading = MutableStateFlow(true)
    val isLoadingFlow = isLoading.asStateFlow()

    /**
     * With one extra slot and DROP_OLDEST, emit never suspends. A second message sent before the
     * first is collected replaces it.
     */
    val messageChannel = MutableSharedFlow<ResourceString>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Only valid while a QuizQuestion is shown, because any other state makes the cast throw. It
     * is read again on each access, so it always reflects the latest quiz state.
     */
    private val quizQuestion get() = (uiState.value as DigitalScratchCardViewState.QuizQuestion)

    init {
        // Loading starts as soon as the view model exists, with the introduction animation on for
        // the first card.
        loadCard(showAnimation = true)
    }

    fun requestClose() {
        val state = uiState.value
        // An offer that is not scratched yet asks for confirmation before closing
        if (state is DigitalScratchCardViewState.ScratchCardState && !state.viewData.isScratchingCompleted) {
            uiState.value =
                DigitalScratchCardViewState.ScratchedOfferDialogState(
                    title = ResourceString(2131952610, null),
                    message = ResourceString(2131952608, null),
                )
        } else {
            // Every other state closes at once, including an already scratched card, an error, a
            // quiz, or the confirmation dialog itself.
            navigationEvents.post(ScratchCardAction.Close)
        }
    }

    private fun showOffer(offerModel: BelvaTraItem, showAnimation: Boolean) {
        // The when has no else branch, so it compiles only because these two model types cover
        // BelvaTraItem. Both mappers get an empty string as their second argument.
        val viewData = when (offerModel) {
            is AlvoVanScratchingOfferModel -> DigitalScratchCardGroupOfferViewData(viewDataMapper.groupOfferMapper.map(offerModel, ""))
            is ProductScratchingOfferModel -> DigitalScratchCardProductOfferViewData(viewDataMapper.productOfferMapper.map(offerModel, ""))
        }
        // Each new card starts unscratched and without celebration, and carries the current
        // remainingTries.
        uiState.value = DigitalScratchCardViewState.ScratchCardState(
            DigitalScratchCardViewData(
                cardImageUrl = contentModel.cardImageUrl,
                offerViewData = viewData,
                numberOfCardsRemaining = remainingTries,
                isScratchingCompleted = false,
                showIntroductionAnimation = showAnimation,
                showCelebrationMoment = false,
            )
        )
    }

    // Dutch region allocates an offer directly, other regions first show a quiz question
    private fun loadCard(showAnimation: Boolean) {
        // The region is checked on every load, so each "next card" chooses its path again.
        if (isDutchRegionUseCase()) {
            viewModelScope.launch(Dispatchers.Default) {
                allocateOfferCoroutine(showAnimation)
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                getAndDisplayQuizQuestionCoroutine()
            }
        }
    }

    private suspend fun allocateOfferCoroutine(showAnimation: Boolean) {
        // showNumberOfCardsRemaining is the inverse of showAnimation. The first load (animation
        // on) hides the count, and loads from "next card" (animation off) show it.
        uiState.value = DigitalScratchCardViewState.LoadingState(DigitalScratchLoadingViewData(numberOfCardsRemaining = remainingTries, showNumberOfCardsRemaining = !showAnimation))
        // A null challenge means no quiz answer goes with this allocation.
        when (val result = allocateTargetedOfferUseCase.allocateOffer(contentModel.campaignId, null)) {
            is Result.Success -> showOffer(result.value, showAnimation)
            is Result.Failure -> {
                // Every failure kind is tracked with the campaign id before its error texts are
                // chosen.
                eventTracker.track(DigitalScratchCardAllocationFailed(contentModel.campaignId))
                // The when is exhaustive over four AllocationError values. WrongAnswer shares the
                // generic failure texts, because no answer is sent on this path.
                uiState.value = when (result.error) {
                    AllocationError.AllocationFailure, AllocationError.WrongAnswer -> DigitalScratchCardViewState.ErrorState(
                        title = ResourceString(2131952607, null),
                        message = ResourceString(2131952606, null),
                    )
                    AllocationError.NoOfferAvailable -> DigitalScratchCardViewState.ErrorState(
                        title = ResourceString(2131952612, null),
                        message = ResourceString(2131952611, null),
                    )
                    AllocationError.FetchOfferFailure -> DigitalScratchCardViewState.ErrorState(
                        title = ResourceString(2131952610, null),
                        message = ResourceString(2131952609, null),
                    )
                }
            }
        }
    }

    private suspend fun getAndDisplayQuizQuestionCoroutine() {
        // The question is fetched through the use case's repository, with the same campaign id the
        // allocation uses.
        when (val response = getTargetedOfferChallengeUseCase.repository.fetchTargetedOfferChallenge(contentModel.campaignId)) {
            is Result.Success -> {
                val targetedOfferChallenge = response.value
                // Only label, id and text are carried over; the other AnswerOption fields keep
                // their defaults.
                val answers = targetedOfferChallenge.answers.map {
                    ListState.AnswerOption(
                        label = it.label,
                        id = it.id,
                        text = it.text,
                    )
                }

                // A fresh question always starts unanswered, not animating and not revealed, with
                // the submit button hidden, and it shows the current remainingTries.
                uiState.value = DigitalScratchCardViewState.QuizQuestion(
                    ListState(
                        id = targetedOfferChallenge.id,
                        questionText = targetedOfferChallenge.question,
                        answers = answers,
                        answerState = ListState.AnswerState.Unanswered,
                        remainingTries = remainingTries,
                        isAnimating = false,
                        isRevealed = false,
                        submitState = ListState.SubmitState.Hidden,
                    ),
                )
            }
            is Result.Failure -> uiState.value = DigitalScratchCardViewState.ErrorState(
                title = ResourceString(2131952569, null),
                message = ResourceString(2131952606, null),
            )
        }
    }

    /**
     * This runs after a wrong answer and takes the state built by the caller. First it costs a try
     * and shows the incorrect state revealed. After 900 ms it switches to animating with the
     * reveal off. After 300 ms more, about 1.2 s in total, a new question fetch is launched.
     */
    private suspend fun delayNextQuizQuestionCoroutine(quizQuestion: DigitalScratchCardViewState.QuizQuestion) {
        remainingTries--
        uiState.update {
            // The update ignores the current value and builds from the passed-in question. Any
            // change made to the state in between is overwritten.
            DigitalScratchCardViewState.QuizQuestion.create(
                quizQuestion.viewData.copy(
                    remainingTries = remainingTries,
                    isRevealed = quizQuestion.viewData.answerState == ListState.AnswerState.Incorrect,
                ),
            )
        }
        delay(900)
        uiState.update {
            DigitalScratchCardViewState.QuizQuestion.create(
                quizQuestion.viewData.copy(
                    remainingTries = remainingTries,
                    isAnimating = true,
                    isRevealed = false,
                ),
            )
        }
        delay(300)
        // The fetch runs in its own coroutine, so this one finishes right after launching it.
        viewModelScope.launch(Dispatchers.IO) {
            getAndDisplayQuizQuestionCoroutine()
        }
    }

    private suspend fun onQuizQuestionConfirmedCoroutine(answerOption: ListState.AnswerOption) {
        // The challenge pairs the shown question's id with the chosen answer's id. The allocation
        // result alone tells whether the answer was right.
        when (val result = allocateTargetedOfferUseCase.allocateOffer(contentModel.campaignId, AllocateOfferChallenge(quizQuestion.viewData.id, answerOption.id))) {
            is Result.Success -> {
                val offer = result.value
                // The correct mark stays on screen for 900 ms before the card replaces it.
                uiState.update {
                    DigitalScratchCardViewState.QuizQuestion.create(
                        quizQuestion.viewData.copy(
                            answerState = ListState.AnswerState.Correct,
                            submitState = ListState.SubmitState.Hidden,
                        ),
                    )
                }
                delay(900)
                // The card opens without the introduction animation after a quiz.
                showOffer(offer, false)
            }
            is Result.Failure -> when (result.error) {
                AllocationError.WrongAnswer -> {
                    // Selections are cleared. Answers stay disabled from onQuizQuestionConfirmed
                    // until the next question replaces this one.
                    val answers = quizQuestion.viewData.answers.map {
                        it.copy(isSelected = false)
                    }
                    val incorrectQuestion = DigitalScratchCardViewState.QuizQuestion.create(
                        quizQuestion.viewData.copy(
                            answers = answers,
                            answerState = ListState.AnswerState.Incorrect,
                            submitState = ListState.SubmitState.Hidden,
                        ),
                    )
                    // The delayed sequence is launched before the state is set below, and its
                    // first step sets the same incorrect state again with the decremented count.
                    viewModelScope.launch(Dispatchers.IO) {
                        delayNextQuizQuestionCoroutine(incorrectQuestion)
                    }
                    uiState.value = incorrectQuestion
                }
                else -> {
                    // Any other error is reported as a message and costs no try. Answers are
                    // cleared and re-enabled, and submit returns to Default, so the same question
                    // can be sent again.
                    messageChannel.emit(ResourceString(2131952613, null))
                    val answers = quizQuestion.viewData.answers.map {
                        it.copy(isSelected = false, isEnabled = true)
                    }
                    uiState.value = DigitalScratchCardViewState.QuizQuestion.create(
                        quizQuestion.viewData.copy(
                            answers = answers,
                            submitState = ListState.SubmitState.Default,
                        ),
                    )
                }
            }
        }
    }

    // The screen's callbacks (ScratchCardContent passes them as function references); the decompiled view model kept
    // only their bodies' pieces (the private coroutines above, ErrorDialogAdapter, AnswerSelectedAdapter) and the
    // scratch card's tracking events in app.scratchcard.

    /** The close button, a dismissal of the dialog, or the close-confirmation's button. */
    fun onCloseClick() = requestClose()

    /**
     * Error buttons close directly and never open the confirmation dialog.
     */
    fun onErrorCloseClick() = navigationEvents.post(ScratchCardAction.Close)

    fun onErrorBackClick() = navigationEvents.post(ScratchCardAction.Close)

    /**
     * Only tracked; the state does not change.
     */
    fun onManualScratchingStarted() = eventTracker.track(StartManualScratching)

    /** "Scratch for me": the shown card scratches itself open. */
    fun onAutoScratchClick() {
        eventTracker.track(ScratchForMeClick)
        // The request is ignored unless a card is on screen. The card's other view data is kept
        // and only shouldAutoScratch is set.
        uiState.update { state ->
            if (state is DigitalScratchCardViewState.ScratchCardState) {
                DigitalScratchCardViewState.ScratchCardState(state.viewData.copy(shouldAutoScratch = true))
            } else state
        }
    }

    /** The card is scratched open (once: the layer may report it again while fading): one card fewer remains, and the win is celebrated. */
    fun onScratchingCompleted(winInEuro: Boolean) {
        val state = uiState.value as? DigitalScratchCardViewState.ScratchCardState ?: return
        // A repeated completion report returns here, so remainingTries and retryCount change once
        // per card.
        if (state.viewData.isScratchingCompleted) return
        // For example, 2 cards left becomes 1, which the card shows with the celebration.
        remainingTries--
        retryCount++
        uiState.value = DigitalScratchCardViewState.ScratchCardState(
            state.viewData.copy(
                numberOfCardsRemaining = remainingTries,
                isScratchingCompleted = true,
                showCelebrationMoment = true,
            )
        )
    }

    /** The next card, while cards remain; else the dialog closes. */
    fun onNextScratchCardClick() {
        eventTracker.track(NextScratchCardClick)
        // This reads the count after onScratchingCompleted has already lowered it. If the session
        // starts with 1 card, scratching leaves 0 and this click posts Close.
        if (remainingTries > 0) loadCard(showAnimation = false) else navigationEvents.post(ScratchCardAction.Close)
    }

    /**
     * A new adapter is built around this view model on each call and invoked at once with the
     * dialog's texts.
     */
    fun onErrorDialogDisplayed(dialogTitle: String, dialogText: String) = ErrorDialogAdapter(this)(dialogTitle, dialogText)

    /**
     * A new adapter is built around this view model for each selection and invoked with the chosen
     * answer.
     */
    fun onAnswerSelected(answer: ListState.AnswerOption) = AnswerSelectedAdapter(this)(answer)

    /** The quiz's send button: the selected answer is checked by allocating with it. */
    fun onQuizQuestionConfirmed() {
        eventTracker.track(AnswerSubmittedEvent)
        // With no answer selected it returns here, after the submit event has already been
        // tracked.
        val answer = quizQuestion.viewData.answers.firstOrNull { it.isSelected } ?: return
        // All answers are disabled before the allocation starts, so no second selection can be
        // sent while it runs.
        uiState.value = DigitalScratchCardViewState.QuizQuestion.create(
            quizQuestion.viewData.copy(answers = quizQuestion.viewData.answers.map { it.copy(isEnabled = false) }),
        )
        // The allocation and its follow-up steps run on IO, off the caller's thread.
        viewModelScope.launch(Dispatchers.IO) {
            onQuizQuestionConfirmedCoroutine(answer)
        }
    }

    /** The quiz question is on screen; nothing in the tree reports it. */
    fun onQuizQuestionDisplayed() = Unit
}
