/*
 * Packs several event handlers behind one one-argument function, picked by kind and applied after
 * the target and argument are cast to the types that branch needs. The handlers track a booster
 * button click and then dispatch Done, route web navigation events from a legacy web screen, and
 * show a notice after an order is cancelled. Two more write a Boolean into Compose state and
 * forward back presses to the enrollment view model. Each branch returns Unit.
 */
package app.callbacks

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableState
import app.enrollment.EnrollmentFragment
import app.dialog2.NoticeDialogFragment
import boostertracking.BoosterEvent
import externallinks.showExternalUrl
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment
import ordercallbacks.NoticeCallback
import orders.OrderFragment
import web.WebActivityLauncher
import login.WebNavigationEvent

/** Runs one of several event handlers, selected by [kind], against [target] with the given argument. */
class EventFunction1(@JvmField val target: Any, @JvmField val kind: Int) : Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any {
        return when (kind) {
            0 -> {
                argument as View
                val viewModel = (target as ChangeStampsBoosterFragment).viewModel()
                // The active flag is read and the tracking event sent before Done is dispatched,
                // so tracking reflects the state at the moment of the click.
                val boosterActive = viewModel.isBoosterActive()
                val tracker = viewModel.tracker
                tracker.events.send(BoosterEvent.ButtonClicked(boosterActive))
                viewModel.actions.dispatch(ChangeStampsBoosterViewModel.Action.Done)
                Unit
            }
            1 -> {
                // A null event matches none of the is checks below and ends in
                // NoWhenBranchMatchedException, as does any unlisted subtype.
                val event = argument as WebNavigationEvent?
                val fragment = target as LegacyWebFragment
                if (event is WebNavigationEvent.OpenPage) {
                    val page = event.page
                    val context = fragment.requireContext()
                    // Opens the page in a new activity built from the fragment's context; the
                    // fragment itself stays open.
                    context.startActivity(WebActivityLauncher.create(context, page).build())
                } else if (event is WebNavigationEvent.Close) {
                    fragment.close(event.success)
                } else if (event is WebNavigationEvent.OpenHome) {
                    // The home intent starts before the fragment closes, and close(false) reports
                    // the finish as unsuccessful.
                    fragment.startActivity(fragment.activityIntentFactory.createHomeIntent(false))
                    fragment.close(false)
                } else if (event is WebNavigationEvent.SelectRegion) {
                    @Suppress("DEPRECATION")
                    val fragmentManager = fragment.fragmentManager
                    // The deprecated fragmentManager is null when the fragment is not attached,
                    // and in that case the region dialog is silently skipped.
                    if (fragmentManager != null) {
                        fragment.fragmentFactory.createRegionDialog().show(fragmentManager, "REGION")
                    }
                } else if (event is WebNavigationEvent.OpenExternalUrl) {
                    val url = event.url
                    val context = fragment.requireContext()
                    val childFragmentManager = fragment.childFragmentManager
                    showExternalUrl(context, childFragmentManager, url)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                Unit
            }
            2 -> {
                argument as Unit
                val fragment = target as OrderFragment
                val notice = fragment.resources.getString(2131953344)
                // The notice text goes into the arguments under the "notice" key, while the
                // confirm callback, a NoticeCallback built with selector 1 and this fragment, is
                // set directly on the dialog.
                val callback = NoticeCallback(fragment, 1)
                val dialog = NoticeDialogFragment()
                val bundle = Bundle()
                bundle.putString("notice", notice)
                dialog.arguments = bundle
                dialog.onConfirm = callback
                // The dialog is shown on the parent fragment manager under a fixed tag, so it sits
                // alongside the order fragment rather than inside it.
                dialog.show(fragment.parentFragmentManager, "confirmed-order-cancelled")
                Unit
            }
            3 -> {
                val value = argument as Boolean
                (target as MutableState<Boolean>).value = value
                Unit
            }
            else -> {
                argument as OnBackPressedCallback
                (target as EnrollmentFragment).viewModel.onBackPressed()
                // The back-press callback argument is only type-checked; the enrollment view model
                // handles the press.
                Unit
            }
        }
    }
}
