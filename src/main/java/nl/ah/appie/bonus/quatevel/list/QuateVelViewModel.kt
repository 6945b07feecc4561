/*
 * Loads the bonus box offers for a chosen week and exposes them as LiveData: filled or empty
 * slots, a remaining counter and a date label. It also activates single offers, updating their
 * status locally before the server confirms. Emissions from selectedDate, dataValidity
 * invalidations or refreshTrigger drive headerState, which maps each one to a new refreshOffers
 * call. That call posts the fetched entry to quateVelOffers, and offerItems and remainingCounter
 * derive from it. activateOffer marks the offer pending, calls the repository, then sets
 * activationPending and fires refreshTrigger so the next fetch can report a full box. The
 * BonusOfferActions calls are forwarded to delegate.
 */
package nl.ah.appie.bonus.quatevel.list

import activation.ActivationError
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bonusinfo.BonusAnalytics
import bonusinfo.BonusInfoProvider
import boxmodel.BonusBoxEntry
import boxmodel.BonusBoxOffer
import boxmodel.BonusGroup
import boxmodel.BonusPeriod
import boxstate.BonusBoxOffersLiveData
import boxstate.BonusBoxTitle
import boxstate.BonusRemaining
import clickevents.BonusOfferEvent
import clickevents.BonusProductEvent
import com.eldevex.albertheijn.R
import common.DispatcherProvider
import common.LoginHelper
import common.formatDate
import common.getArgument
import dates.isNextWeek
import dispatchers.AppDispatchers
import errors.isAuthError
import java.time.DayOfWeek
import java.time.LocalDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listitems.QuateVelListItem
import livedata.MutableEventFlow
import livedata.Resource
import livedata.ResourceError
import livedata.ValueLiveData
import livedata.addTriggerSource
import livedata.mapValue
import livedata.switchMapLatest
import livedata.trigger
import logging.AppLogger
import membership.MembershipProvider
import nl.ah.appie.framework.network.error.RequestException
import offeractions.BonusOfferActions
import offeractions.OfferNavigationEvent
import offercard.OfferCardMode
import offerdetails.BonusOfferDetails
import offermodel.ActivationStatus
import offermodel.BonusProduct
import offerweek.OfferWeekSource
import ordermode.OrderModeHelper
import period.BonusPeriodManager
import program.MembershipType
import repository.BonusRepository
import resource.resourceLiveData
import slots.BonusBoxSlot
import slots.BonusOffer
import slots.Filled
import slots.Placeholder
import app.tracking6.EventTracker
import tracking.TrackedPage
import uitext.DisplayText
import uitext.RawText
import uitext.ResourceText
import validity.DataValidity
import warning.BonusBoxWarningSettings

class QuateVelViewModel(
    private val config: BonusBoxWarningSettings,
    private val offerWeekSource: OfferWeekSource,
    private val delegate: BonusOfferActions,
    private val bonusPeriodManager: BonusPeriodManager,
    private val bonusRepository: BonusRepository,
    private val dataValidity: DataValidity,
    private val eventTracker: EventTracker,
    private val membershipProvider: MembershipProvider,
    private val orderModeHelper: OrderModeHelper,
    private val loginHelper: LoginHelper,
    private val dispatchers: DispatcherProvider,
    private val bonusInfoProvider: BonusInfoProvider,
    private val bonusAnalytics: BonusAnalytics,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), BonusOfferActions {

	/**
	 * Set only after a successful activation and cleared by the next refreshOffers run, so the
	 * full-box check runs once per activation-driven refresh.
	 */
	private var activationPending = false
	/**
	 * Only the emission matters, not the Boolean value; activateOffer calls trigger() on it to
	 * force a refetch.
	 */
	private val refreshTrigger = MutableLiveData<Boolean>()

	private val quateVelOffers = BonusBoxOffersLiveData()
	val selectedDate = ValueLiveData<LocalDate>()
	/**
	 * Lazy, so nothing is fetched until something observes offerMediator, which in turn observes
	 * headerState.
	 */
	private val headerState by lazy {
		MediatorLiveData<Any?>().apply {
			addTriggerSource(selectedDate)
			addTriggerSource(dataValidity.invalidations())
			addTriggerSource(refreshTrigger)
		}.switchMapLatest { refreshOffers() }
	}
	val dateLabel: LiveData<BonusBoxTitle> = selectedDate
		.mapValue { BonusBoxTitle(offerWeekSource.getWeekTitle(it), R.color.blueberry_foreground_primary) }
	/**
	 * Read from the saved arguments under "bonus_start_date"; reloadOffers uses it to look up the
	 * bonus period.
	 */
	val bonusStartDate: LocalDate by lazy { savedStateHandle.getArgument<LocalDate>("bonus_start_date") }
	private val dateRangeText = MutableLiveData<DisplayText>()
	val dateRangeTextLive: LiveData<DisplayText> = dateRangeText
	private val modeState = MutableLiveData<Mode>()
	val modeStateLive: LiveData<Mode> = modeState
	val badgeCount = MutableLiveData<Int>()
	val warningEvent = MutableEventFlow<ActivationError>()
	val warningDialogOfferId = MutableEventFlow<Long>()
	val offerCountEvent = MutableEventFlow<BonusOffer>()
	/**
	 * Builds one slot per maxOffers position, numbered from 1. Activated offers form a prefix, so
	 * positions below their count are Filled, e.g. maxOffers 3 with 1 activated gives Filled(1),
	 * Placeholder(2), Placeholder(3).
	 */
	val offerItems: LiveData<List<BonusBoxSlot>> =
		quateVelOffers.mapValue {
			val offers = it.getActivatedOffers()
			(0 until it.maxOffers)
				.map { i -> Filled(i + 1).takeIf { _ -> offers.getOrNull(i) != null } ?: Placeholder(i + 1) }
		}
	/**
	 * Null for an entry with no offers; otherwise maxOffers minus activated offers, e.g. 3 allowed
	 * and 2 activated leaves 1, paired with whether the membership includes PREMIUM.
	 */
	val remainingCounter: LiveData<BonusRemaining?> = quateVelOffers.mapValue {
		when {
			it.offers.isEmpty() -> null
			else -> BonusRemaining(
				it.maxOffers - it.getActivatedOffers().size,
				membershipProvider.getMembership().includes(MembershipType.PREMIUM)
			)
		}
	}
	/**
	 * The empty observers only keep headerState and quateVelOffers active while this mediator is
	 * observed.
	 */
	private val offerMediator by lazy {
		MediatorLiveData<Resource<List<BonusBoxOffer>>>().apply {
			addSource(headerState) { }
			addSource(quateVelOffers) { }
		}
	}
	private val summaryMediator by lazy {
		MediatorLiveData<Resource<List<QuateVelListItem>>>().apply {
			addSource(getOfferItemsLive()) { }
			addSource(remainingCounter) { }
			addSource(badgeCount) { }
		}
	}
	val offerListLive: LiveData<Resource<List<QuateVelListItem>>> = summaryMediator

	enum class Mode {
		PREMIUM
	}

	override fun onStart() {
		delegate.onStart()
	}

	override fun onOfferDetails(item: BonusProduct?) =
		delegate.onOfferDetails(item)

	override fun getEvents(): LiveData<OfferNavigationEvent> =
		delegate.getEvents()

	override fun trackScreen(screenName: String?) =
		delegate.trackScreen(screenName)

	override fun onOfferCardClick(item: BonusGroup?, mode: OfferCardMode) =
		delegate.onOfferCardClick(item, mode)

	fun getOfferItemsLive(): LiveData<Resource<List<BonusBoxOffer>>> = offerMediator

	/**
	 * Non-premium users see the warning dialog unless the preference has been set to false, since
	 * the default is true. Premium users activate directly. Membership here comes from config, not
	 * from membershipProvider.
	 */
	fun onOfferClicked(offer: BonusBoxOffer) {
		val premium = config.membershipProvider.getMembership().includes(MembershipType.PREMIUM)
		val shouldShowDialog =
			!premium && config.preferences.getBoolean("bonus_box_warning_dialog_active", true)
		if (shouldShowDialog) warningDialogOfferId.value = offer.id
		else activateOffer(offer)
	}

	/**
	 * hasCachedData is true once any entry has been posted to quateVelOffers.
	 */
	fun refreshOffers(): LiveData<Resource<BonusBoxEntry>> =
		viewModelScope.resourceLiveData(hasCachedData = quateVelOffers.value != null) {
			// Precondition: selectedDate must already hold a value, or the !! throws inside the
			// resource block.
			val entry = bonusRepository.quateVelService.getQuateVel(selectedDate.value!!)
			if (activationPending) {
				activationPending = false

				val activatedOffers = entry.getActivatedOffers()

				// getActivatedOffers caps at maxOffers, so equality means the box is full, e.g. 3
				// of 3 activated.
				if (activatedOffers.size == entry.maxOffers)
					offerCountEvent.postValue(BonusOffer(activatedOffers.size, entry.offers.size))
			}
			// Offers that are still pending activation locally keep their pending state
			quateVelOffers.postValue(
				entry.copy(
					offers = entry.offers.map {
						// Offers are matched by id; an offer with no earlier counterpart takes the
						// server version.
						val previous = quateVelOffers.value?.offers?.find { offer -> it.id == offer.id }
						val notAlreadyActivated =
							it.activationStatus in setOf(ActivationStatus.ACTIVATABLE, ActivationStatus.ASSIGNED) &&
								previous?.activationStatus == ActivationStatus.ACTIVATION_PENDING
						// The server still reports ACTIVATABLE or ASSIGNED while an activation
						// call is in flight, so the local pending state wins until a later status
						// arrives.
						previous.takeIf { _ -> notAlreadyActivated } ?: it
					}
				)
			)
			// The unmerged server entry becomes the resource data.
			entry
		}.mapValue { result ->
			if (result !is ResourceError) result
			else ResourceError<BonusBoxEntry>(
				result.error
					.takeIf { error -> !isAuthError(error) }
					?: orderModeHelper.getDeliveryDate()?.let { weekStartDate ->
						val offersAvailableDate = weekStartDate
							.with(DayOfWeek.FRIDAY)
							.minusWeeks(1)
						// Only auth errors are replaced. If a delivery date exists, they become
						// the not-yet-available error dated to the Friday of that delivery week's
						// Monday–Sunday week, minus one week; otherwise they become
						// QuateVelNoOffersException.
						val thisFriday = LocalDate.now().with(DayOfWeek.FRIDAY)
						// dateIsThisFriday compares against the current week's Friday, which can
						// lie before or after today.
						QuateVelOffersNotYetAvailableException(
							offersAvailableDate = offersAvailableDate,
							dateIsThisFriday = offersAvailableDate == thisFriday
						)
					} ?: QuateVelNoOffersException
			)
		}

	fun activateOffer(offer: BonusBoxOffer) {
		val entry = quateVelOffers.value
		val status = entry?.offers?.find { it.id == offer.id }?.activationStatus
		// Ignores repeat clicks while an activation is in flight or for blocked offers.
		if (status in listOf(
				ActivationStatus.ACTIVATION_PENDING,
				ActivationStatus.ACTIVATION_BLOCKED
			)
		)
			return
		// indexOf uses equality, so an offer not in the list yields -1; 0 is used only when no
		// entry has loaded.
		val index = quateVelOffers.value?.offers?.indexOf(offer) ?: 0
		when (offer) {
			is BonusProduct -> BonusProductEvent(
				offer,
				orderModeHelper.getCampaignId(offer),
				index,
				orderModeHelper.getItemCount(),
				orderModeHelper.getOrderMode()
			).also(eventTracker::track)
			is BonusGroup -> {
				// Without a screen name the group click is logged as an error and no event is
				// tracked, but activation still proceeds.
				val screenName = eventTracker.getScreenName()
					.also { s -> if (s == null) AppLogger.e(Exception("Ignoring bonus group click because screenName is missing")) }
				if (screenName != null) BonusOfferEvent(
					BonusOfferDetails(offer, screenName, index, screenName, orderModeHelper.getOrderMode())
				).also(eventTracker::track)
			}
			else -> {}
		}

		// The sequence is pending, then success, then a 500 ms pause. activationPending is set
		// before the trigger so the refresh it starts sees the flag.
		viewModelScope.launch(AppDispatchers.default) {
			quateVelOffers.updateStatus(offer, ActivationStatus.ACTIVATION_PENDING)
			try {
				bonusRepository.activateQuateVelOffer(offer.id, offer.segmentId, offer.bonusOfferStartDate.toString())
				quateVelOffers.updateStatus(offer, ActivationStatus.ACTIVATION_SUCCESS)
				delay(500)
				activationPending = true
				refreshTrigger.trigger()
			} catch (ex: RequestException) {
				AppLogger.log("Error activating bonus box offer ${offer.id}")

				// A 403 is treated as the box being full; BoxFull carries maxOffers and the total
				// offer count. Without a loaded entry, a generic error is posted instead.
				val isOfferMaximumReachedException = ex.statusCode == 403
				val current = quateVelOffers.value

				if (isOfferMaximumReachedException && current != null)
					warningEvent.postValue(ActivationError.BoxFull(current.maxOffers, current.offers.size))
				else warningEvent.postValue(ActivationError.Generic)
				// Both error paths reset the offer so it can be tried again.
				quateVelOffers.updateStatus(offer, ActivationStatus.ACTIVATABLE)
			}
		}
	}

	/**
	 * Next-week start dates get a separate tracking path.
	 */
	fun buildQuateVelRoute(startDate: LocalDate): TrackedPage =
		(if (isNextWeek(startDate)) "/bonus/volgende-week/quatevel" else "/bonus/quatevel").let(::TrackedPage)

	fun reloadOffers() {
		// updateDateRange sets LiveData.value, which LiveData requires on the main thread, so
		// only the period lookup runs on the default dispatcher.
		viewModelScope.launch {
			val period = withContext(AppDispatchers.default) { bonusPeriodManager.getBonusPeriod(bonusStartDate) }
			updateDateRange(period)
		}
	}

	/**
	 * Sets LiveData.value, so outside callers must also be on the main thread.
	 */
	fun updateDateRange(period: BonusPeriod) {
		if (loginHelper.isLoggedIn()) {
			val date = orderModeHelper.getDeliveryDate()
			// With no delivery date the previous text is kept.
			if (date != null) dateRangeText.value = RawText(formatDate(date))
		} else {
			val startDate = period.startDate
			val endDate = period.endDate
			// Within one month the start shows only its day number, e.g. "3" followed by the
			// formatted end date.
			val start = if (startDate.month == endDate.month) startDate.dayOfMonth.toString() else formatDate(startDate)
			dateRangeText.value = ResourceText(R.string.bonus_date_range, listOf(start, formatDate(endDate)))
		}
	}

	/**
	 * Keeps ACTIVATED offers in list order, capped at maxOffers.
	 */
	private fun BonusBoxEntry.getActivatedOffers(): List<BonusBoxOffer> =
		offers.filter { it.activationStatus == ActivationStatus.ACTIVATED }
			.take(maxOffers)

	/**
	 * Mapped error for an auth failure when no delivery date is known.
	 */
	object QuateVelNoOffersException : RuntimeException()

	data class QuateVelOffersNotYetAvailableException(
		val offersAvailableDate: LocalDate,
		val dateIsThisFriday: Boolean
	) : RuntimeException()
}
