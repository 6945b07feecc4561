/*
 * Builds the delivery-slot screen's state for a view and books the slot the user taps. A
 * successful slot result is kept in `lastState`, and the day, slot and full-slots taps each
 * rebuild the screen from it through `updateSuccessState`. That method runs on the IO dispatcher
 * and cancels any earlier build, so only the newest build publishes to `state`. Reloads run
 * through `refresh`, which the promotion flow, retry, the account-data answer and the address
 * change start. One-off events go out through `events`.
 */
package slot.selector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.delivery.SlotSelection
import app.image.DateTimeRangeModel
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import app.member.holder.GetMemberUseCase
import app.member.holder.MemberSessionHolder
import app.navigation6.ScreenDestination
import app.navigation6.ScreenNavigator
import app.region.FeatureRegionMap
import app.slot.SlotId
import app.slot.SlotModel
import app.slot.SlotStatus
import app.slot.timeslots.SlotListItem
import app.slotdisplay.SlotOrderComparator
import app.slotdisplay.SlotsMapper
import app.slotdisplay.SlotsScreenDataMaker
import app.slots2.DaySlots
import app.slots2.DayViewData
import app.slots2.RenbenorState
import app.slots2.SlotsState
import app.slots2.Slot2
import checkin.domain.usecase.DeliverySlotResult
import checkin.domain.usecase.GetActiveRenbenorMethodUseCase
import checkin.domain.usecase.GetDraftOrderUseCaseHolder
import checkin.domain.usecase.InitAddressUseCase
import checkin.domain.usecase.SelectDeliverySlotUseCase
import checkin.domain.usecase.SlotScreenDependencies
import checkin.domain.usecase.SetAddressUseCase
import app.delivery.ChangeAddressResult
import app.delivery.DeliveryTarget
import checkin.domain.usecase.ShouldShowSynoVexPromoUseCase
import app.checkin.tracking.PromoShownEvent
import app.checkin.tracking.SynoVexPromoEvent
import checkin.domain.usecase.ObserveShowSynoVexPromoUseCase
import formatting.PriceFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.tracking6.EventTracker
import ordermode.OrderModeHelper
import java.math.BigDecimal
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap

/**
 * Some constructor arguments are used only to build `viewDataHelper`, whose event tracker records
 * the promotion events.
 */
internal class SlotViewModel(
  val checkInNavigator: ScreenNavigator,
  val fetchMemberUseCase: MemberSessionHolder,
  private val getAddressUseCase: InitAddressUseCase,
  private val getMemberUseCase: GetMemberUseCase,
  val getSelectSlotScreenDataUseCase: SlotScreenDependencies,
  private val observeFreeSynoVexPromoUseCase: ObserveShowSynoVexPromoUseCase,
  val regionFeatureRepository: FeatureRegionMap,
  val selectDeliverySlotUseCase: SelectDeliverySlotUseCase,
  private val setAddressUseCase: SetAddressUseCase,
  val slotsScreenViewDataMaker: SlotsScreenDataMaker,
  getDraftOrderUseCase: GetDraftOrderUseCaseHolder,
  getActiveRenbenorMethodUseCase: GetActiveRenbenorMethodUseCase,
  shouldShowSortingByPriceUseCase: ShouldShowSynoVexPromoUseCase,
  orderModeHelper: OrderModeHelper,
  eventTracker: EventTracker,
) : ViewModel() {

  val viewDataHelper = OrderItemSorter(
    getActiveRenbenorMethodUseCase,
    shouldShowSortingByPriceUseCase,
    getDraftOrderUseCase,
    orderModeHelper,
    eventTracker,
  )

  /**
   * Holds the last successful slot result; while it is null, the day, slot and toggle handlers do
   * nothing.
   */
  var lastState: DeliverySlotResult.Success? = null
  var selectedDate: LocalDate? = null
  /**
   * The slot last tapped; each rebuild passes it in, so it takes priority over the draft order's
   * slot.
   */
  var selectedSlot: SlotModel? = null
  var slotsJob: Job? = null
  var updateJob: Job? = null

  /**
   * Starts in Loading and is replaced only by `updateSuccessState` or by code outside the methods
   * shown here; `stateView` exposes the same flow, typed read-only.
   */
  val state = MutableStateFlow<RenbenorState>(RenbenorState.Loading)

  val stateView: StateFlow<RenbenorState> = state

  /**
   * With one extra buffer slot and DROP_OLDEST, emitting never suspends, and a slow collector
   * loses all but the newest event.
   */
  val events = MutableSharedFlow<Any>(
    extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST,
  )

  val eventsView: SharedFlow<Any> = events.asSharedFlow()

  /**
   * Is a concurrent set because the UI thread changes it in `toggleNotAvailableSlots` while builds
   * on the IO dispatcher read it.
   */
  private val datesWithExpandedNotAvailableSlots: MutableSet<LocalDate> = ConcurrentHashMap.newKeySet()

  init {
    viewModelScope.launch {
      // `distinctUntilChanged` passes the first value and each real change, so every distinct
      // value triggers one reload. Each reload runs in its own job, so the collector never waits
      // and reloads can overlap.
      observeFreeSynoVexPromoUseCase().distinctUntilChanged().collect {
        viewModelScope.launch(Dispatchers.Default) {
          refresh()
        }
      }
    }
  }

  /** The screen's retry: loads the address, the days and their slots again. */
  fun retry() {
    viewModelScope.launch { refresh() }
  }

  /** The slots' "check account data" answer: the member is synced again, then the slots are loaded again. */
  fun onAccountDataChange() {
    viewModelScope.launch {
      onAccountDataChanged()
      refresh()
    }
  }

  /**
   * The one-time address change's answer (OrderFragment opens that screen from the address
   * row): the address with the deliverer's note becomes the delivery target and the days are loaded for it.
   */
  fun onAddressChanged(result: ChangeAddressResult) {
    // The delivery target is set before `retry`, so the reload that follows reads the new address.
    setAddressUseCase.setAddress(DeliveryTarget.OneTime(result.address, result.delivererMessage))
    retry()
  }

  /** The delivery bundle promotion between the slots opens the subscription; the click is tracked. */
  fun onSynoVexPromoClicked() {
    viewDataHelper.eventTracker.track(SynoVexPromoEvent())
    checkInNavigator.navigate(ScreenDestination.SynoVexSubscription)
  }

  /** The delivery bundle promotion came into view in a day's slot list (the banner's view event). */
  fun onSynoVexPromoShown() {
    viewDataHelper.eventTracker.track(PromoShownEvent())
  }

  /** A day tapped in the day row or paged to: its slots are shown; the chosen slot stays. */
  fun onDayClick(day: DayViewData) {
    selectedDate = day.date
    // The tapped date becomes the scroll target, which picks the day marked selected in the
    // rebuilt state.
    lastState?.let { updateSuccessState(it, day.date, selectedSlot) }
  }

  /** A slot tapped in a day's list: it is shown chosen at once and booked through [selectSlot]. */
  fun onSlotSelected(slotId: SlotId) {
    val current = lastState ?: return
    // Searches every day for the slot; an unknown id leaves the state unchanged.
    val slot = current.slots.flatMap { it.slots }.firstOrNull { it.id == slotId } ?: return
    selectedSlot = slot
    selectedDate = slot.startTime.toLocalDate()
    // The screen shows the slot as chosen before the booking in `selectSlot` starts; the booking
    // then runs concurrently.
    updateSuccessState(current, selectedDate, slot)
    viewModelScope.launch { selectSlot(slot, current) }
  }

  /** The full-slots toggle of a day: shows or hides that day's slots that can't be booked. */
  fun toggleNotAvailableSlots(day: DayViewData) {
    // `remove` returns false when the date was absent, so one call flips the day. Collapsed
    // becomes expanded and the other way round.
    if (!datesWithExpandedNotAvailableSlots.remove(day.date)) {
      datesWithExpandedNotAvailableSlots.add(day.date)
    }
    lastState?.let { updateSuccessState(it, day.date, selectedSlot) }
  }

  /**
   * Rebuilds all days from `success`. The day at `scrollTo` is marked selected, and `slot` wins
   * over the draft order's slot.
   */
  fun updateSuccessState(
    success: DeliverySlotResult.Success,
    scrollTo: LocalDate?,
    slot: SlotModel?,
  ) {
    // Cancelling first means that fast taps leave only the newest build running.
    updateJob?.cancel()
    updateJob = viewModelScope.launch(Dispatchers.IO) {
      val (_, address, slots) = success
      val slotsScreenDataMaker = slotsScreenViewDataMaker
      // The selection is the given slot, or else the draft order's slot if that slot is a
      // `SlotSelected`, or else null.
      val slotSelection = slot?.let {
        SlotSelection.SlotSelected(
          it.id,
          it.startTime.toLocalDate(),
          DateTimeRangeModel(
            it.startTime,
            it.endTime,
          ),
          it.shiftCode,
          it.deliveryLocationId,
        )
      } ?: slotsScreenDataMaker.getDraftOrderUseCase.getDraftOrder().slot as? SlotSelection.SlotSelected
      val slotsState = when {
        slots.isEmpty() -> SlotsState.Empty
        else -> {
          val indexOfDate = { date: LocalDate -> slots.indexOfFirst { it.date == date } }
          // The index comes from `scrollTo` if given, else from the selection's date, else 0. A
          // date that is not among the days gives -1, which `coerceAtLeast` turns into 0. A
          // `scrollTo` that is not found does not fall back to the selection's date.
          val selectedIndex = when {
            scrollTo != null -> indexOfDate(scrollTo)
            else -> slotSelection?.date?.let { indexOfDate(it) } ?: 0
          }.coerceAtLeast(0)
          val days = slots.mapIndexed { index, daySlot ->
            val dayViewDataMaker = slotsScreenDataMaker.daySlotViewDataMaker
            val date = daySlot.date
            val openSlots = daySlot.slots.filter { it.isOpen }
            // A day with no open slot gets the weekday inside a resource string; otherwise the
            // weekday is shown with its dots removed.
            val dayLabel: UiText = if (openSlots.isEmpty()) {
              ResourceString(2131953574, listOf(dayViewDataMaker.weekdayFormatter.format(date)))
            } else {
              RawString(dayViewDataMaker.weekdayFormatter.format(date).filter { it != '.' })
            }
            val dateLabel = RawString(dayViewDataMaker.dateFormatter.format(date))
            // In order mode no price is shown. Otherwise a null charge counts as zero: open
            // charges null and 2.50 give a minimum of 0 and the zero-charge label. No open slot
            // gives no label.
            val priceLabel = if (!dayViewDataMaker.isOrderModeUseCase()) {
              val lowestCharge = daySlot.slots
                .filter { it.isOpen }
                .minOfOrNull { it.serviceCharge ?: BigDecimal.ZERO }
              when {
                // `compareTo` also treats values such as 0.00 as zero, which `equals` on
                // BigDecimal would not, because `equals` compares scale too.
                lowestCharge?.compareTo(BigDecimal.ZERO) == 0 -> ResourceString(2131953573, null)
                lowestCharge == null -> null
                else -> ResourceString(2131953524, listOf(PriceFormatter.format(lowestCharge)))
              }
            } else null
            val isSelectedSlotDay = date == slotSelection?.date
            val dayViewData = DayViewData(
              date,
              dayLabel,
              dateLabel,
              index == selectedIndex,
              isSelectedSlotDay,
              openSlots.isEmpty(),
              priceLabel,
            )

            val selectedSlotId = slotSelection?.slotId
            var daySlots = daySlot.slots
            if (selectedSlotId != null) {
              // The already selected slot stays selectable even when it is no longer available
              daySlots = daySlots.map { item ->
                if (item.id == selectedSlotId && item.isUnavailable) {
                  // The copy keeps every field of the slot but sets its status to OPEN.
                  SlotModel(
                    item.defaultServiceCharge,
                    item.deliveryLocationId,
                    item.discountType,
                    item.eco,
                    item.endTime,
                    item.serviceCharge,
                    item.shiftCode,
                    item.startTime,
                    SlotStatus.OPEN,
                  )
                } else item
              }
            }
            // The sort happens once, and `partition` keeps that order within each group.
            val sortedSlots = daySlots.sortedWith(SlotOrderComparator())
            val deliveryConfig = slotsScreenDataMaker.getActiveRenbenorMethodUseCase.getActiveRenbenorMethod()
            val slotsMapper = slotsScreenDataMaker.lazyItems.value
            // Days are collapsed unless the user expanded them with the toggle.
            val isCollapsed = !datesWithExpandedNotAvailableSlots.contains(date)
            val nudgedTitle = deliveryConfig.nudgedTitle ?: ""
            // A blank tooltip becomes null; a missing title becomes an empty string.
            val nudgedSubtitle = deliveryConfig.nudgedTooltip?.takeIf { it.isNotBlank() }

            // Eco slots that can be booked form the nudged group. The rest split into bookable and
            // not bookable.
            val (nudgedSlots, otherSlots) = sortedSlots.partition { it.eco && it.isBookable }
            val groups = if (otherSlots.isEmpty()) {
              SlotsMapper.SlotsGroups(nudgedSlots, emptyList(), emptyList())
            } else {
              val (availableSlots, unavailableSlots) = otherSlots.partition { it.isBookable }
              SlotsMapper.SlotsGroups(nudgedSlots, availableSlots, unavailableSlots)
            }
            // Items run in this order: nudged block, available slots (or the no-available notice),
            // then the separator and unbookable slots when expanded, then the full-slots toggle. A
            // day with only nudged slots still gets the no-available notice.
            val items = ArrayList<SlotListItem>()
            val timeSlotMapper = slotsScreenDataMaker.itemsMapperFactory.slotViewDataMapper
            if (groups.nudgedSlots.isNotEmpty()) {
              items.add(
                SlotListItem.NudgedSlots(
                  nudgedTitle,
                  nudgedSubtitle,
                  groups.nudgedSlots
                    .sortedWith(slotsMapper.getComparator())
                    .map { timeSlotMapper.mapSlot(it, selectedSlotId?.id) },
                ),
              )
            }
            if (groups.availableSlots.isNotEmpty()) {
              slotsMapper.addToDisplayData(groups.availableSlots, items, selectedSlotId?.id)
            } else {
              items.add(SlotListItem.NoAvailableSlots)
            }
            val unavailable = groups.unavailableSlots
            // Unbookable slots are listed only when the day is expanded; the separator appears
            // only when something comes before them.
            if (!isCollapsed && unavailable.isNotEmpty()) {
              if (items.isNotEmpty()) {
                items.add(SlotListItem.PriceSeparator)
              }
              items.addAll(
                unavailable
                  .sortedWith(SlotsMapper.defaultComparator)
                  .map { SlotListItem.TimeSlot(timeSlotMapper.mapSlot(it, selectedSlotId?.id)) },
              )
            }
            // The toggle appears whenever the day has an unbookable slot, so a collapsed day can
            // still be opened.
            if (unavailable.isNotEmpty()) {
              items.add(SlotListItem.FullSlots(isCollapsed))
            }
            // The promo goes after the no-slots notice, otherwise after the first available slot
            if (success.showSynoVexPromo) {
              val noSlotsIndex = items.indexOfFirst { it is SlotListItem.NoAvailableSlots }
              if (noSlotsIndex != -1) {
                val promoIndex = noSlotsIndex + 1
                if (promoIndex <= items.size) {
                  items.add(promoIndex, SlotListItem.SynoVexPromo)
                }
              } else {
                // Nudged slots sit inside their own block, so only a standalone available time
                // slot matches here. If none exists, the promotion is left out. For example,
                // [NudgedSlots, TimeSlot(available), FullSlots] gets the promotion at index 2.
                val slotIndex = items.indexOfFirst {
                  it is SlotListItem.TimeSlot && it.viewData is Slot2.AvailableSlot
                }
                if (slotIndex != -1) {
                  val promoIndex = slotIndex + 1
                  if (promoIndex <= items.size) {
                    items.add(promoIndex, SlotListItem.SynoVexPromo)
                  }
                }
              }
            }
            // The list scrolls to the first selected standalone time slot, or else to the top.
            val scrollPosition = items.indexOfFirst {
              (it as? SlotListItem.TimeSlot)?.viewData?.isSelected ?: false
            }.let { if (it == -1) 0 else it }
            DaySlots(dayViewData, scrollPosition, items)
          }
          SlotsState.Content(
            selectedIndex,
            days,
          )
        }
      }
      // The method and address view states are rebuilt on every build, after the slots.
      val renbenorMethodViewData = slotsScreenDataMaker.methodViewDataMaker.createViewState()
      val addressViewData = slotsScreenDataMaker.addressViewDataMaker.createState(address)
      RenbenorState.Content(
        renbenorMethodViewData,
        addressViewData,
        slotsState,
      ).also { ensureActive() }.let { state.value = it }
    }
  }
}
