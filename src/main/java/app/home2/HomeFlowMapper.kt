/*
 * Maps one value for one of three home flows chosen by flowId, reading both the constructor input
 * and the argument differently in each branch. Branch 0 turns a product result into a reloadable
 * lane, branch 1 loads HTML text into a web view, and any other id passes a string to a callback.
 */
package app.home2

import com.eldevex.albertheijn.R

import android.webkit.WebView
import app.label.text.ResourceString
import app.lane.DontForgetLaneMapper
import product.model.DontForgetProductsList

/**
 * Input and p1 are untyped, so pairing a flowId with the wrong argument types fails with a
 * ClassCastException at runtime.
 */
class HomeFlowMapper(private val input: Any, private val flowId: Int) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (flowId) {
            // The task hands the products as a Result; a failure or no list (an anonymous member)
            // skips the lane.
            0 -> return ((p1 as Result<*>).getOrNull() as DontForgetProductsList?)?.let { (input as HomeContentRenderer).dontForgetLaneMapper.map(
                it,
                "Home NV Lane",
                DontForgetLaneMapper.Size.Large,
                ResourceString(R.string.Home_orderagain_see_all, null),
                R.color.card_background
            ) }.toResult(shouldBeReloaded = true)
            // The HTML text comes from input, and both the base URL and the history URL are null.
            1 -> return (p1 as WebView).loadDataWithBaseURL(
                null,
                input as String,
                "text/HTML",
                "UTF-8",
                null
            )
            else -> {
                // The callback's parameter type goes unchecked until it is invoked.
                input as Function1<String, Unit?>
                p1 as String
                input.invoke(p1)
                return Unit
            }
        }
    }
}
