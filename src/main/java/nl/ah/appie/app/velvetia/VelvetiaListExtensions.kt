package nl.ah.appie.app.velvetia

import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.velvetia.list.VelvetiaBottomView
import nl.ah.appie.velvetia.list.VelvetiaListView
import zelfscanlist.VelvetiaMessageView

/** Whether my list holds any line. */
internal val MyList.isNotEmpty: Boolean
    get() = isNotEmpty()

/** Sets who hears whether the basket can be paid. */
internal fun VelvetiaListView.setPaymentAvailabilityListener(listener: VelvetiaListView.PaymentAvailabilityListener?) {
    paymentAvailabilityListener = listener
}

/** Joins the list view to the screen's bottom bar (shown with the list) and to the view that asks its questions, if any. */
internal fun VelvetiaListView.Companion.attachTo(listView: VelvetiaListView, bottomView: VelvetiaBottomView, messageView: VelvetiaMessageView?) {
    listView.messageView = messageView
    bottomView.show()
}
