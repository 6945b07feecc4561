package app.checkout.analytics

import app.member.holder.GetMemberUseCase
import app.model3.Member2
import app.messaging.DialogAction
import app.messaging.PushNotificationDialog
import app.tracking6.EventTracker
import app.report.model.CheckoutStepEvent
import nl.ah.appie.listlogic.order.OrderList
import ordermode.OrderModeHelper
import ordermode.OrderModeListener
import shop.availability.ProductAvailabilityMessages

/**
 * Registers itself with orderModeHelper as soon as it is built; no removal is shown, so the helper
 * keeps a reference to it.
 */
internal class CheckoutAnalyticsTracker(
    val eventTracker: EventTracker,
    val orderModeHelper: OrderModeHelper,
    private val getMemberUseCase: GetMemberUseCase,
    private val productLabelFactory: ProductAvailabilityMessages,

    ) : OrderModeListener {

    init {
        orderModeHelper.addListener(this)
    }

    /**
     * Both callbacks are empty: order mode changes are received but nothing is done with them.
     */
    override fun onOrderEntered(order: OrderList) {}
    override fun onOrderModeLeft() {}

    /** The member's answer to the push notifications prompt. */
    fun memberAcceptedRejected(action: DialogAction) = eventTracker.track(MemberAcceptedEvent(action, getMemberUseCase.getMemberState()))

    /**
     * The member argument is not passed on to the dialog base; only accepted is used.
     */
    class MemberAcceptedEvent(
        accepted: DialogAction,
        member: Member2,
    ) : PushNotificationDialog(accepted)

    // the unavailable products' step.
    /** The unavailable products' step of the checkout (CheckoutAtpFragment) was shown, with the order being edited. */
    fun trackTorteToViewed() {
        eventTracker.track(CheckoutStepEvent(step = CheckoutStepEvent.CheckoutStep.ATP_5, order = orderModeHelper.orderModel))
    }

    /** The unavailable products' confirmation; no event for it stands in the tree, so nothing is sent. */
    fun trackAtpCTAClicked() {}
}
