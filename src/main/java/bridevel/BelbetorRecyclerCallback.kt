/*
 * Dispatches on unit: kind 0 calls g on a RecyclerView's delegate adapter and returns Unit; every
 * other kind returns NavResult.done.
 */
package bridevel

import androidx.recyclerview.widget.RecyclerView
import app.ui.listitems.AdapterDelegateList
import navhost.NavHostScope
import navhost.NavResult

class BelbetorRecyclerCallback(val unit: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (unit) {
            0 -> {
                ((value as RecyclerView).adapter as? AdapterDelegateList)?.g()
                return Unit
            }

            else -> {
                // The result is unused; the cast only makes a non-NavHostScope argument throw
                // ClassCastException.
                value as NavHostScope
                return NavResult.done
            }
        }
    }
}
