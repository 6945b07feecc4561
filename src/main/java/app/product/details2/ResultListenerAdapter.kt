/*
 * One object serves fragment results, platform channel messages, a string getter and a task
 * completion, and each callback casts the owner to what it needs. For fragment results, token 0
 * handles the favorites bottom sheet and any other token handles an age check confirmation. For
 * messages, token 1 stores a string list in shared preferences and any other token routes a map
 * argument through the owner.
 */
package app.product.details2

import android.content.Context
import android.os.Bundle
import androidx.camera.core.ImageProxy
import androidx.fragment.app.FragmentResultListener
import app.channel.MessageChannel
import app.channel.MessageReply
import app.models.FavoritesResult
import app.norvotra.EvteTroNorvoTra
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.flutter.plugins.sharedpreferences.Messages
import io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin
import java.util.ArrayList
import nl.ah.appie.product.details.ui.view.ProductDetailFragment
import orderoverview.OverviewFragment

/** Shared listener for several call sites; [token] selects which one runs. */
class ResultListenerAdapter(val token: Int, val owner: Any) :
    FragmentResultListener, MessageChannel.MessageHandler, com.batch.android.g.a_2.a_3, OnCompleteListener<Any> {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        return when (token) {
            0 -> {
                val viewModel = (owner as ProductDetailFragment).viewModel2
                val bottomSheetResult = result.getParcelable<FavoritesResult?>("favorites_bottom_sheet")

                when (bottomSheetResult) {
                    is FavoritesResult.SuccessResult -> {
                        // The selected count isn't read here, and updating the favorite state is
                        // left to refreshFavoriteState.
                        viewModel.refreshFavoriteState()
                        viewModel.notificationEvent.value.setValue(ContentResource(bottomSheetResult.successMessage, false))
                    }

                    is FavoritesResult.ErrorResult -> {
                        viewModel.notificationEvent.value.setValue(ErrorResource(bottomSheetResult.error))
                    }

                    else -> {
                        // Do nothing
                    }
                }
            }

            else -> {
                val viewModel = (owner as OverviewFragment).viewModel

                // A missing key reads as false through Bundle.getBoolean.
                viewModel.onAgeCheckResult(result.getBoolean("ArgAgeCheckConfirmed"))
            }
        }
    }

    override fun onMessage(message: Any?, reply: MessageReply) {
        when (token) {
            1 -> {
                val api = (owner as Messages.SharedPreferencesApi)
                var wrapped = ArrayList<Any?>()
                val args = message as ArrayList<Any?>
                val identifierArg = args[0] as String
                // The list may be null and goes to the plugin's list encoder unchecked, so
                // anything the encoder throws is wrapped into the reply.
                val valueArg = args[1] as List<String>?
                try {
                    val plugin = api as SharedPreferencesPlugin
                    wrapped.add(
                        0,
                        plugin.preferences.edit()
                            .putString(identifierArg, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu${(plugin.listEncoder as SharedPreferencesPlugin.ListEncoder).encode(valueArg)}")
                            .commit()
                    )
                } catch (exception: Throwable) {
                    wrapped = Messages.wrapError(exception)
                }

                reply.reply(wrapped)
            }

            else -> {
                val arguments = message as List<*>
                // The first list element must be a map. It is routed with a callback that wraps
                // the channel reply, so the answer is sent from there and not from this method.
                val argument = arguments[0] as Map<String, Any?>
                (owner as EvteTroNorvoTra).routeTo(
                    argument = argument,
                    replyCallback = EvteTroNorvoTra.RouteReplyCallback(reply)
                )
            }
        }
    }

    override fun get(): String? {
        return com.batch.android.g.c_2.o(owner as Context)
    }

    /**
     * Closes the image whatever the task outcome, because the task result is never inspected.
     */
    override fun onComplete(task: Task<Any>) {
        (owner as ImageProxy)
            .apply { close() }
    }
}
