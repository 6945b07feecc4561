/*
 * Drives the order overview step of checkout: it loads what the screen needs, maps it into an
 * OrderOverviewState and exposes that state and one-off OrderEvents as LiveData. Construction
 * reads the saved-state flag, builds the title, starts a PrilaNix fetch for signed-in users and
 * calls loadData. loadData first checks order mode and order type, then queues a suspend block on
 * listenerHandle. That block gets the delivery selection, loads the order summary and CMS
 * disclaimer in parallel, and passes all three results to onLoaded, which either posts a
 * validation event or stores Error or Loaded content built by build. The private state field is
 * the source of truth; every change to it is copied into stateLiveData.
 */
package nl.ah.appie.order.checkout.presentation.step.orderoverview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.eldevex.albertheijn.R
import dc.CheckoutSession
import dc.CustomerStateProvider
import dc.FeatureFlags
import dc.OrderService
import dc.SavedStateArgs
import livedata.MutableEventFlow
import ordermode.OrderModeHelper
import cms.CmsRepository
import ea0.CheckoutEvent
import fa0.CheckoutRoute
import fa0.StepArgs
import ga0.ConfirmedOrderEvent
import ga0.OrderTracker
import gw.DeliveryOption
import hj0.TextCapitalizer
import hw.DeliveryRepository
import app.checkout7.Product2 as BonusProduct
import jp0.CrashReporter
import jw.DeliveryLabel
import ka0.DeliverySelection
import ka0.OrderSummary
import ka0.ReceiptInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import la0.BackgroundRunner
import la0.LineMapper
import la0.OrderLinesMapper
import mg0.PrilaNixRepository
import my.PrilaNixKeys
import dispatchers.AppDispatchers
import nl.ah.appie.component.cms.documenttypes.SimpleCmsDocument
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.listlogic.order.OrderValidationException
import nl.ah.appie.listlogic.order.inOrderLines
import nl.ah.appie.model.list.ProductListLine
import p4.Session
import pj0.TimeFormatter
import formatting.PriceFormatter
import logging.Logger
import ri0.ListenerHandle
import s1.EntitlementsProvider
import va0.OrderItemMapper
import ab0.ConfirmAction
import ab0.OrderEvent
import ab0.OrderOverviewContent
import ab0.OrderOverviewState
import ab0.ProductsSection
import ab0.TermsSection
import vk0.Visibility
import v60.Entitlement
import x50.Feature
import app.order2.OrderType as FulfillmentType
import xk0.Label
import xk0.PlainText
import xk0.ResourceText
import yd.CheckoutSteps
import java.math.BigDecimal

class OrderOverviewViewModel(
  private val cmsRepository: CmsRepository,
  private val orderModeHelper: OrderModeHelper,
  private val lineMapper: @JvmSuppressWildcards LineMapper,
  prilaNixRepository: PrilaNixRepository, listenerHandle: ListenerHandle,
  checkoutSteps: CheckoutSteps, savedStateHandle: SavedStateHandle,
  private val session: Session,
  private val orderTracker: OrderTracker,
  private val orderItemMapper: @JvmSuppressWildcards OrderItemMapper,
  private val orderService: OrderService,
  private val orderLinesMapper: @JvmSuppressWildcards OrderLinesMapper,
  private val customerState: CustomerStateProvider,
  private val backgroundRunner: BackgroundRunner,
  private val deliveryRepository: DeliveryRepository,
  private val checkoutSession: CheckoutSession,
  private val entitlements: EntitlementsProvider,
  private val featureFlags: FeatureFlags
) : ViewModel() {
  private val listenerHandle = listenerHandle
  private var orderSummary: OrderSummary? = null
  /**
   * Cached result of loadDeliverySelection. Once set, later calls return it without fetching
   * delivery options again.
   */
  private var deliverySelection: DeliverySelection? = null
  private var deliveryOptions: List<DeliveryOption>? = null
  private var cmsDocument: SimpleCmsDocument? = null
  private var receiptInfo: ReceiptInfo? = null
  private var state: OrderOverviewState? = null
  /**
   * Mirrors the state field; each method that changes state pushes the new value here.
   */
  private val stateLiveData = MutableLiveData<OrderOverviewState?>()
  fun getStateData(): LiveData<OrderOverviewState?> = stateLiveData
  /**
   * Carries one-off navigation and validation events, kept apart from the screen state.
   */
  private val mutableEvents = MutableEventFlow<OrderEvent>()
  val events: LiveData<OrderEvent> get() = mutableEvents

  init {
    stateLiveData.value = state
    val isCompleteOrder =
        SavedStateArgs.getArgument(savedStateHandle, "ARG_CONTENT_FOR_COMPLETE_ORDER") as Boolean
    // The title gets the fixed position 2 and the total step count as its format arguments.
    val title: Label = ResourceText(R.string.step_subtitle, arrayListOf(2, checkoutSteps.count()))
    state = OrderOverviewState(isCompleteOrder = isCompleteOrder, title = title)
    // PrilaNix entry data is fetched only for signed-in users.
    if (!session.isGuest) viewModelScope.launch {
      prilaNixRepository.fetch(PrilaNixKeys.Entry)}
    loadData()
  }
  /**
   * An order-summary failure wins over a delivery-selection failure. A validation failure only
   * emits an event and leaves the current content (normally Loading) unchanged.
   */
  private fun onLoaded(
      orderSummary: Result<OrderSummary>,
      cmsDocument: Result<SimpleCmsDocument?>?,
      deliverySelection: Result<DeliverySelection>) {
    var content: OrderOverviewContent? = null
    val orderException = orderSummary.exceptionOrNull()
    if (orderException != null) {
      if (orderException is OrderValidationException) {
        // The event carries the unavailable lists from the exception, so the UI can react without
        // an error screen.
        mutableEvents.postValue(OrderEvent.ValidationErrors(orderException.unavailableLists))
      } else {
        content = OrderOverviewContent.Error(orderException)
      }
    } else {
      val selectionException = deliverySelection.exceptionOrNull()
      content = selectionException?.let { OrderOverviewContent.Error(it) } ?: if (orderSummary.isSuccess && deliverySelection.isSuccess) build(
          orderSummary = orderSummary.getOrThrow(),
          cmsDocument = cmsDocument,
          deliverySelection = deliverySelection.getOrThrow()
      ) else throw IllegalStateException("There is success, failure and... nothing else?")
    }
    if (content != null) {
      // If state is still null, the copy is skipped and state stays null.
      state = state?.copy(content = content) ?: state
      stateLiveData.value = state
    }
  }
  /**
   * Turns the loaded data into the Loaded content and, as a side effect, sends the confirm-step
   * tracking events each time it runs.
   */
  private fun build(
      orderSummary: OrderSummary,
      cmsDocument: Result<SimpleCmsDocument?>?,
      deliverySelection: DeliverySelection): OrderOverviewContent.Loaded {
    // The first line with a positive price is tracked. For prices 0, 1.50 and 2.00 this picks the
    // 1.50 line; if no price is above zero, null price and name are tracked.
    val priced = orderSummary.lines.firstOrNull { it.price > BigDecimal.ZERO }
    orderTracker.eventTracker.track(ConfirmedOrderEvent(priced?.price, priced?.name))
    orderTracker.eventTracker.track(CheckoutEvent(CheckoutEvent.Step.CONFIRM,
        orderTracker.orderProvider.currentOrder()))

    // A missing or failed disclaimer load gives a null document, so the terms fall back to the
    // resource texts below.
    val document = cmsDocument?.getOrNull()
    // Throws IllegalStateException when there is no current order list; onLoaded does not catch
    // it.
    val orderList = orderModeHelper.currentOrderList() ?: error("No order to build overview data for")
    val timeSlot = orderList.deliveryMetaData.timeSlot
    val address = orderList.deliveryMetaData.address
    // Format arguments for the delivery moment string, in order: capitalized date, start time, end
    // time.
    val deliveryMoment = arrayListOf(
        TextCapitalizer.capitalize(TimeFormatter.formatDate(timeSlot.deliveryDate)),
        TimeFormatter.formatTime(timeSlot.startTime),
        TimeFormatter.formatTime(timeSlot.endTime)
    )
    val formattedAddress = arrayListOf(
        address.line1.trim(),
        address.line2.trim(),
        address.line3.trim(),
        address.line4.trim()
    )
    // Any order type other than home delivery gets the pickup picture.
    val checkoutPicture =
        if (orderList.type == FulfillmentType.HOME_DELIVERY) R.drawable.ic_order_hd else R.drawable.ic_order_pup

    // Terms are only shown to non-guest users
    val terms = if (session.isGuest) null else {
      TermsSection(
        fun(): Label {
          return document?.title?.let(::PlainText) ?: ResourceText(R.string.order_overview_terms_fallback_title)
        }(),
        fun(): Label {
          return document?.body?.let(::PlainText) ?: ResourceText(R.string.order_overview_terms_fallback_body)
        }(),
        fun(): Boolean {
          val userState = customerState.current()
          val AddedToAccount = userState == PrilaNixKeys.Mode.HIDE_AUTOMATED_BUY || userState == PrilaNixKeys.Mode.HIDE_PURCHASE_STAMPS
          if (AddedToAccount) {
            return false
          } else {
            val entitlementSet = entitlements.current()
            val stamp = entitlementSet.has(Entitlement.PURCHASE_STAMPS_AUTOMATED_BUY) &&
                entitlementSet.has(Entitlement.PURCHASE_STAMPS)
            return stamp
          }
        }(),
        fun(): Label? {
          val orderType = orderModeHelper.currentOrderType()
          return when (orderType) {
            FulfillmentType.HOME_DELIVERY -> if (!session.isGuest) ResourceText(R.string.payment_disclaimer_hd) else null
            FulfillmentType.PICKUP -> ResourceText(R.string.payment_disclaimer_pup)
            else -> null
          }
        }()
      )
    }

    // Guests get a detailed section with formatted total and savings. Signed-in users get only the
    // mapped items.
    val orderItems = if (session.isGuest) {
      ProductsSection.Detailed(
        observableTotalPrice = PlainText(PriceFormatter.format(orderSummary.total)),
        observableSavings = PlainText(PriceFormatter.format(orderSummary.savings)),
        orderItems = orderItemMapper.map(orderSummary, session.isGuest)
      )
    } else {
      ProductsSection.Simple(
          orderItems = orderItemMapper.map(orderSummary, session.isGuest)
      )
    }
    // Only guests get a delivery label: a selected slot shows its option label, and no selection
    // shows Unspecified.
    val orderDeliveryLabel = if (!session.isGuest) null else when (deliverySelection) {
      is DeliverySelection.Slot -> DeliveryLabel.Text(deliverySelection.option.label)
      DeliverySelection.None -> DeliveryLabel.Unspecified
    }
    val isAgeCheckRequired = isAgeCheckRequired()
    // When an age check is required, the confirm button starts disabled and the NIX18 confirmation
    // is shown instead.
    val confirmOrder = ConfirmAction(
      label = ResourceText(R.string.order_overview_confirm_order),
      enabled = !isAgeCheckRequired(),
      showConfirmNIX18 = isAgeCheckRequired,
      confirmingOrder = false
    )
    val displayContent = OrderOverviewContent.Loaded(
        deliveryMoment = ResourceText(R.string.order_delivery_moment, deliveryMoment),
        address = ResourceText(R.string.order_delivery_address, formattedAddress),
        terms = terms,
        checkoutPicture = checkoutPicture,
        orderItems = orderItems,
        deliveryLabel = orderDeliveryLabel,
        otpFieldVisibility = Visibility.Hidden,
        confirmOrder = confirmOrder
    )
    return displayContent
  }
  /**
   * Only RequestException becomes a failure Result. The IllegalStateException from orderId() when
   * no order id exists propagates.
   */
  private suspend fun loadOrderSummary(deliverySelection: DeliverySelection): Result<OrderSummary> {
    try {
      val result = orderService.loadOrder(orderId = orderId(), orderLines = null, deliverySelection = deliverySelection)
      // Keeps the loaded summary, or null on failure.
      orderSummary = result.getOrNull()
      return result
    } catch (exception: RequestException) {
      return Result.failure(exception)
    }
  }
  private suspend fun loadDeliverySelection(): Result<DeliverySelection> {
    try {
      // Returns the cached selection so repeated loads do not fetch options again.
      if (deliverySelection != null) return Result.success(deliverySelection!!)
      val options = deliveryRepository.fetchOptions()
      val selection = backgroundRunner.buildDeliverySelection(options)
      // Options and selection are cached only after both the fetch and the build succeeded.
      deliveryOptions = options
      deliverySelection = selection
      return Result.success(selection)
    } catch (exception: RequestException) {
      return Result.failure(exception)
    }
  }
  /**
   * Returns null, not a failure, for order types without a disclaimer document; build then uses
   * the fallback terms.
   */
  private suspend fun loadDisclaimer(): Result<SimpleCmsDocument?>? {
    val orderType = orderModeHelper.currentOrderType()
    val id = when (orderType) {
      FulfillmentType.HOME_DELIVERY -> "check-out-disclaimer-hd"
      FulfillmentType.PICKUP -> "check-out-disclaimer-pup"
      else -> return null
    }
    return try {
      Result.success(cmsRepository.getDocument(id, SimpleCmsDocument::class.java))
    } catch (exception: RequestException) {
      Result.failure(exception)
    }
  }
  /**
   * Has no effect unless the content is Loaded, because only Loaded holds an OTP field.
   */
  private fun setVisibility(visibility: Visibility) {
    val content = state?.content
    if (content is OrderOverviewContent.Loaded) {
      val newContent = content.copy(otpFieldVisibility = visibility)
      state = state?.copy(content = newContent) ?: state
      stateLiveData.value = state
    }
  }
  override fun onCleared() {
    // Detaches listenerHandle from its host's registry so the queued loading block is no longer
    // tied to this ViewModel.
    listenerHandle.host.registry.removeListener(listenerHandle)
  }
  private fun orderId(): Long = orderModeHelper.currentOrderId() ?: error("No orderId available")
  private fun loadData() {
    // Without order mode the screen cannot be rebuilt, so checkout is closed and no loading
    // starts.
    if (!checkoutSession.isOrderMode) {
      Logger.warn("User is not in orderMode but in the checkout. Not enough info to rebuild the screen, closing the checkout.")
      mutableEvents.value = OrderEvent.Navigate((CheckoutRoute.Closed()))
      return
    }

    val orderType = orderModeHelper.currentOrderType()
    // Only home delivery and pickup are supported; other types are sent to CrashReporter and shown
    // as an error.
    if (orderType != FulfillmentType.HOME_DELIVERY && orderType != FulfillmentType.PICKUP) {
      val exception = IllegalStateException("Unexpected order type $orderType")
      CrashReporter.log(exception)
      state = state?.copy(content = OrderOverviewContent.Error(exception))
      stateLiveData.value = state
      return
    }

    state = state?.copy(content = OrderOverviewContent.Loading)
    stateLiveData.value = state

    val loading: suspend () -> Unit = load@{
      // The delivery selection is loaded first because loadOrderSummary needs it as input.
      val deliverySelection = loadDeliverySelection()
      if (deliverySelection.isFailure) {
        val errorContent = OrderOverviewContent.Error(exception = deliverySelection.exceptionOrNull())
        state = state?.copy(content = errorContent)
        stateLiveData.value = state
        return@load
      }
      // Summary and disclaimer are independent, so they run at the same time on the io dispatcher
      // and are both awaited before onLoaded.
      val orderSummary = viewModelScope.async(AppDispatchers.io) { loadOrderSummary(deliverySelection.getOrThrow()) }
      val cmsDocument = viewModelScope.async(AppDispatchers.io) { loadDisclaimer() }
      val emittedSummary = orderSummary.await()
      val emittedCmsDocument = cmsDocument.await()

      // Only a successful document is kept; a failure or a null Result stores null.
      this@OrderOverviewViewModel.cmsDocument = emittedCmsDocument?.getOrNull()

      onLoaded(emittedSummary, emittedCmsDocument, deliverySelection)
    }
    // The block is queued on listenerHandle, which is then given the host's current state; that
    // handle decides when the block runs.
    listenerHandle.pendingBlocks.add(loading)
    listenerHandle.onStateChanged(listenerHandle.host.currentState())
  }

  /**
   * Navigates to the receipt step, passing the receipt's order id, order number and total.
   */
  fun openReceipt(receiptInfo: ReceiptInfo) {
    mutableEvents.value = OrderEvent.Navigate(CheckoutRoute.Step(
        args = StepArgs.Receipt(
            orderId = receiptInfo.orderId,
            orderNumber = receiptInfo.orderNumber,
            orderTotal = receiptInfo.total)))
  }

  /**
   * Returns false when the NIX18 feature flag is off or there is no current order list.
   */
  private fun isAgeCheckRequired(): Boolean {
    if (!featureFlags.isEnabled(Feature.NIX18_CONFIRMATION)) {
      return false
    } else {
      // True if any product line's item is age restricted. For example, one restricted product
      // among ten lines is enough. The cast throws if a product line's shoppable is not a
      // BonusProduct.
      return orderModeHelper.currentOrderList()?.inOrderLines?.let { orderLines ->
        orderLines.filterIsInstance<ProductListLine>().any { (it.shoppable as BonusProduct).ageRestricted == true }
      } ?: false
    }
  }
}
