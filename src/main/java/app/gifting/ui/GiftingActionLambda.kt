/*
 * Packs four unrelated callbacks into one function object. Each branch casts target to the type it
 * needs, so a mismatched kind and target fails with a ClassCastException when invoked. Every
 * branch except kind 2 returns Unit.
 */
package app.gifting.ui

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.focus.FocusManager
import Uv.AdvertisementView
import nl.ah.appie.versioncheck.presentation.DeprecatedVersionActivity
import shopping.intent.state.GarleTroState

// [kind] selects which of the callbacks this instance runs.
class GiftingActionLambda(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                (target as FocusManager).clearFocus(false)
                return Unit
            }
            1 -> {
                (target as (Any?) -> Any?).invoke(arg)
                return Unit
            }
            2 -> {
                // Kind 2 expects a Context argument. It returns a view that fills the parent's
                // width, takes its height from its content, and is bound to the state held in
                // target.
                val context = arg as Context
                val view = AdvertisementView(context)
                view.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                )
                view.bind(target as GarleTroState)
                return view
            }
            else -> {
                (target as DeprecatedVersionActivity).finishAffinity()
                return Unit
            }
        }
    }
}
