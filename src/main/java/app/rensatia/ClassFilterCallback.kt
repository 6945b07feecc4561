/*
 * One class serves three listener interfaces, and each treats target differently, so target must
 * match the path in use. The view check reads target as an array of classes. The fragment result
 * path reads it as a ZalbeBexFragment. For Flutter messages, kind 1 calls b on target with a key
 * and a string list and replies with the result in a one-item list, or with Messages.wrapError
 * output on any throwable. Other kinds close an EvteTroNorvoTra through a CloseReplyCallback.
 */
package app.rensatia

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentResultListener
import app.norvotra.CloseReplyCallback
import app.norvotra.EvteTroNorvoTra
import app.models.FavoritesResult
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.sharedpreferences.Messages

class ClassFilterCallback(private val target: Any, private val kind: Int) : FragmentResultListener, BasicMessageChannel.MessageHandler<Any?>, Vg.d_2.b_2 {

    // True when the view is an instance of any of the classes held in target.
    override fun a(view: View): Boolean {
        var result = false
        val array = target as Array<Class<*>>
        // The scan continues past a match and result only turns from false to true, so an empty
        // array gives false.
        for (i in array.indices)
            if( array[i].isInstance(view))
                result = true
        return result
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when(kind) {
            1-> {
                var wrapped = ArrayList<Any?>()
                // These casts sit outside the try, so a message that is not [String, List<String>]
                // throws instead of replying with an error.
                val args = message as ArrayList<*>
                val key = args[0] as String
                val values = args[1] as List<String>
                try {
                    wrapped.add(0, (target as io.flutter.plugins.sharedpreferences.a_2).b(key, values))
                } catch (exception: Throwable) {
                    wrapped = Messages.wrapError(exception)
                }

                reply.reply(wrapped)
            }
            else-> {
                val args = message as List<*>
                args[0] as Boolean
                (target as EvteTroNorvoTra).close(CloseReplyCallback(reply))
            }
        }
    }

    /**
     * The parcelable stored under "favorites_bottom_sheet" may be null, and it is passed on
     * unchecked.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (target as ZalbeBexFragment).viewModel.onFavoritesResult(result.getParcelable<FavoritesResult>("favorites_bottom_sheet"))
    }
}
