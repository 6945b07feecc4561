/*
 * One invokable object serves as four different click or result callbacks, chosen by kind. Every
 * branch casts target and value to the type that branch expects, so a mismatch throws
 * ClassCastException. Kind 0 opens self-scan from the fragment, 1 closes a region dialog, 2
 * forwards a lane item, and any other kind stores a packed size.
 */
package app.hilt.fragment2

import analytics.BelbetorClickEvent
import android.content.res.Resources
import app.hilt.RegionSelectionDialog
import app.discount.callbacks.FenvoTiaAdapter
import products.ProductLaneItem
import app.belbetor.rules.BelbeTorErrorReporter
import belbetor.BelbeTorOrigin
import belbetor.BelbeTorParameter
import state.MutableState
import units.PackedSize

class BelbetorFunction(val target: Any?, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as Resources
                val fragment = target as InjectableFragment
                // The click is tracked and the origin logged before the intent is built, so both
                // happen even if starting the activity fails.
                fragment.eventTracker.track(BelbetorClickEvent)
                (fragment.belbetorLogger as BelbeTorErrorReporter).log(
                    BelbeTorParameter.BELBETOR_ORIGIN,
                    BelbeTorOrigin.MY_LIST_BOTTOM_SHEET.value
                )
                fragment.startActivity(fragment.activityIntentFactory.belbeTorIntent())
            }
            1 -> {
                val confirmed = value as Boolean
                val dialog = target as RegionSelectionDialog
                if (confirmed) {
                    val targetFragment = dialog.targetFragment
                    if (targetFragment != null) {
                        // -1 is Activity.RESULT_OK; the target fragment gets the dialog's request
                        // code and its host activity's intent, which is null once detached.
                        targetFragment.onActivityResult(dialog.targetRequestCode, -1, dialog.activity?.intent)
                    }
                }
                // Runs whether or not the user confirmed, so declining only closes the dialog.
                dialog.dismiss()
            }
            2 -> {
                // If the adapter has no onItemClick set, the safe call does nothing.
                val item = value as ProductLaneItem
                (target as FenvoTiaAdapter).onItemClick?.invoke(item)
            }
            else -> {
                // With packedValue 0x0000000500000003 the state gets 3; a lower half of 0x80000000
                // or more becomes negative after toInt.
                val size = value as PackedSize
                // Lower 32 bits of the packed value
                (target as MutableState).intValue = (size.packedValue and 0xffffffffL).toInt()
            }
        }
    }
}
