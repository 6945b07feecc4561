/*
 * Single-argument callback that selects one of five actions by arity, and the meaning of instance
 * changes with each branch. Arity 0 confirms discarding order changes. Arity 1 runs instance as a
 * no-argument function. Arity 2 records instance in inspector properties. Arity 3 compares product
 * ids, and any other arity stops and releases a player. Only branch 3 returns a Boolean, and every
 * other branch returns Unit.
 */
package app.mylist.view

import androidx.appcompat.app.AlertDialog
import androidx.media3.exoplayer.ExoPlayer
import tracking.orderactions.DiscardOrderChangeTracking
import app.dialog3.setTitleRes
import app.inspection.InspectorDetails
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import nl.ah.appie.mylist.mylistview.dontforget.ingoredproducts.DontForgetLaneIgnoredProductInfo

class ListPlayerCallbackHandler(val instance: Any?, val arity: Int) :
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val result: Any = when (this.arity) {
            0 -> {
                val fragment = instance as CustomerServiceFragment
                val triggerManager = fragment.eventTrackerHolder()
                // The discard tracking event is sent before the dialog is shown, so it fires
                // whether or not the user confirms.
                triggerManager.trigger.track(DiscardOrderChangeTracking(false))

                val dialogBuilder = AlertDialog.Builder(fragment.requireContext()).setCancelable(true)
                dialogBuilder.setTitleRes(2131953547)
                dialogBuilder.setMessage(2131953546)
                dialogBuilder.setPositiveButton(
                    fragment.getString(2131953545),
                    ListFragmentDialogListener(fragment, 0),
                )

                val noopClickListener = NoopClickListener()

                dialogBuilder.setNegativeButton(
                    2131952481,
                    noopClickListener,
                ).create().show()

                Unit
            }

            1 -> {
                (instance as Function0<Unit>).invoke()
                Unit
            }

            2 -> {
                val info = p1 as InspectorDetails
                info.properties.record(instance, "key")
                Unit
            }

            3 -> {
                val info = p1 as DontForgetLaneIgnoredProductInfo
                // Returns true only when the argument's product id equals the bound info's product
                // id.
                info.productId == (instance as DontForgetLaneIgnoredProductInfo).productId
            }

            else -> {
                val pair = instance as Pair<*, *>

                // The player comes from the pair's first element and is stopped before it is
                // released.
                val exoPlayer = pair.first as ExoPlayer
                exoPlayer.stop()
                val exoPlayer2 = pair.first as ExoPlayer
                exoPlayer2.release()
                Unit
            }
        }

        return result
    }
}
