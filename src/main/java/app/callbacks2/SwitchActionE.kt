/*
 * Handles five one-argument callbacks: a view-model link event, storing a layout value in an int
 * state, a cancel-order confirmation dialog, the slot screen's reaction to an address event, and
 * pushing the target fragment into a container. The address branch has the most logic. Dismiss
 * does nothing. Change navigates back and tracks the kind of delivery target. Confirm tracks the
 * selected slot, replaces the address target with the member's home address or null, then opens
 * slot selection. Every branch except 0 returns Unit.
 */
package app.callbacks2

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.address.Address2
import app.delivery.DeliveryTarget
import app.dialog3.setTitleRes
import app.mylist.view.DismissDialogListener
import app.mylist.view.SubmitClickListener
import app.navigation6.ScreenDestination
import slot.selector.SlotViewModel
import tracking.slot.ChangeAddressEvent
import tracking.slot.ChangePickupEvent
import tracking.slot.SelectSlotEvent

/** One-argument callback that runs one of several actions on [target], chosen by [caseIndex]. */
class SwitchActionE(
    @JvmField val target: Any,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val thisRef = target
        when (caseIndex) {
            0 -> return (thisRef as app.evlenia.overview.DorviRelOverviewViewModel).onEvent(
                app.evlenia.overview.StampsEvent.WebLinkActivated(
                    p1 as String
                )
            )
            1 -> {
                val size = p1 as androidx.compose.ui.layout.LayoutCoordinates
                // lower 32 bits of the packed value
                (thisRef as androidx.compose.runtime.MutableIntState).l((size.a() and 0xffffffffL).toInt())
            }
            2 -> {
                val fragment = thisRef as app.mylist.view.CustomerServiceFragment
                // The cancel attempt is tracked as soon as the dialog is requested, before the
                // user picks a button.
                fragment.eventTrackerHolder.eventTracker.track(
                    tracking.orderactions.CancelOrderTracking(
                        false
                    )
                )
                val ctx = fragment.requireContext()
                val builder = AlertDialog.Builder(ctx)
                setTitleRes(builder, 2131953340)
                builder.setMessage(2131953339)
                builder.setPositiveButton(
                    fragment.getString(2131953338),
                    SubmitClickListener(fragment)
                )
                builder.setNegativeButton(
                    fragment.getString(2131952481),
                    DismissDialogListener()
                )
                // The dialog is not cancelable, so a back press or an outside tap cannot dismiss
                // it; the user must choose a button.
                builder.setCancelable(false)
                builder.create().show()
            }
            3 -> {
                val event = p1 as Address2.Event
                // Dismiss is a no-op; any other event requires the target to be a SlotViewModel.
                if (event != Address2.Event.Dismiss) {
                    val vm = thisRef as SlotViewModel
                    if (event == Address2.Event.Change) {
                        vm.checkInNavigator.navigateBack()
                        val target = vm.getAddressUseCase.current.get()
                        val tracker = vm.viewDataHelper
                        // Only Home and PickupPoint targets are tracked; any other kind, or null,
                        // sends no event.
                        if (target is DeliveryTarget.Home) {
                            tracker.eventTracker.track(ChangeAddressEvent("click change delivery address"))
                        } else if (target is DeliveryTarget.PickupPoint) {
                            tracker.eventTracker.track(ChangePickupEvent("click change pickup point"))
                        }
                    } else {
                        // Change and Dismiss are handled above, so only Confirm should get here;
                        // any further enum value reaches the throw.
                        if (event != Address2.Event.Confirm) {
                            throw NoWhenBranchMatchedException()
                        }
                        val tracker = vm.viewDataHelper
                        // The selected slot is tracked before the address target is replaced.
                        tracker.eventTracker.track(SelectSlotEvent(tracker.slotSelection.selectedSlot()))
                        val memberAddress = vm.getMemberUseCase.execute().address
                        // Without a member address, null is passed to setAddressUseCase instead of
                        // keeping the current target.
                        var target: DeliveryTarget? = null
                        if (memberAddress != null) {
                            target = DeliveryTarget.Home(memberAddress)
                        }
                        vm.setAddressUseCase.execute(target)
                        vm.checkInNavigator.navigate(ScreenDestination.SlotSelection)
                    }
                }
            }
            else -> {
                val mgr = p1 as FragmentManager
                val tx = mgr.beginTransaction()
                // The same enter and exit animations are used both for the push and for the pop
                // back.
                tx.setCustomAnimations(
                    2130772005,
                    2130772006,
                    2130772005,
                    2130772006
                )
                // Replaces whatever is in that container with the target fragment. With a null
                // tag, the fragment can only be found by its container id.
                tx.replace(2131362501, thisRef as Fragment, null)
                // Adding to the back stack lets a back press undo the replace, which plays the pop
                // animations.
                tx.addToBackStack(null)
                // commit is asynchronous and throws an IllegalStateException if the manager's
                // state has already been saved.
                tx.commit()
            }
        }

        return Unit
    }
}
