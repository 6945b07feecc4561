/*
 * Adapts one target object to several callback interfaces, with the integer kind choosing which
 * cast and behaviour a shared method uses. Each override casts target to the type its role needs
 * when it is called, so a handler invoked through a role it was not built for fails at that cast.
 * onReply turns a channel reply list into a Kotlin Result, and onFragmentResult and onMessage each
 * branch on kind. get and provide forward to the target.
 */
package app.bridge2

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

import androidx.core.os.bundleOf
import app.channel.ErrorCallback
import app.channel.MessageChannel
import app.rensatia.ZalbeBexFragment
import app.norvotra.EvteTroNorvoTra
import app.models.FavoritesResult
import app.sync.SyncGuard.ValueProvider
import barcodescanner.PigeonException

import io.flutter.plugins.sharedpreferences.Messages

import nl.ah.appie.feature.pdp.view.ProductDetailFragment

class ChannelHandler(
  private val target: Any,
  private val kind: Int
) : ValueProvider, FragmentResultListener, MessageChannel.MessageHandler, com.batch.android.g.a_2.a_3, MessageChannel.AnalyticsRequest {

  // Reply to the onDeviceOrientation message sent over the pigeon channel
  override fun onReply(message: Any?) {
    // In this role the target must be the callback lambda.
    val callback = target as (Result<Unit>) -> Unit
    val channelName = "dev.flutter.pigeon.freya_component_scanner_platform_interface.DeviceOrientationListenerApi.onDeviceOrientation"
    // A list with more than one element is treated as an error tuple whose first three entries
    // become the PigeonException code, message and details; a shorter list means success.
    if (message is List<*>) {
      if (message.size > 1) {
        callback(
          Result.failure(
            PigeonException(message[0] as String, message[1] as String, message[2] as String?)
          )
        )
      } else {
        callback(Result.success(Unit))
      }
    } else {
      // Anything other than a list, null included, becomes a channel-error failure naming the
      // channel.
      callback(
        Result.failure(
          PigeonException("channel-error", "Unable to establish connection on channel: '$channelName'.", "")
        )
      )
    }
  }

  override fun onFragmentResult(requestKey: String, result: Bundle) {
    // kind 1 routes the result to the favorites view model; every other kind expects a product
    // detail fragment.
    when (this.kind) {
      1 -> {
        val item = this.target as ZalbeBexFragment
        item.viewModel.onFavoritesResult(result.getParcelable<FavoritesResult>("favorites_bottom_sheet"))
      }
      else -> {
        val item = this.target as ProductDetailFragment
        item.onQuateVelActivated()
        val resultKey = item.resultKey
        if (resultKey != null) {
          // Only when the fragment has a result key is that key's stored result cleared and
          // replaced with an empty Bundle.
          item.parentFragmentManager.clearFragmentResult(resultKey)
          val emptyResult = bundleOf()
          item.parentFragmentManager.setFragmentResult(resultKey, emptyResult)
        }
      }
    }
  }

  override fun onMessage(message: Any?, reply: ErrorCallback) {
    // kind 3 handles a string-list write; every other kind forwards a gesture toggle.
    when (this.kind) {
      // Handle setStringList
      3 -> {
        val prefStore = target as Messages.a_2
        var wrapped: ArrayList<Any?> = ArrayList()
        val args = message as ArrayList<*>
        val key = args[0] as String
        val values = args[1] as List<String>?
        try {
          // Arguments arrive as a list: index 0 is the key and index 1 is a nullable string list.
          // On success the call's return value is element 0 of the reply; any Throwable replaces
          // the list with Messages.a(exception), so send runs once either way.
          wrapped.add(0, (prefStore as io.flutter.plugins.sharedpreferences.a_2).a(key, values))
        } catch (exception: Throwable) {
          wrapped = Messages.a(exception)
        }
        reply.send(wrapped)
      }
      // Handle toggleSwipeToDismissGesture
      else -> {
        // The first argument, a nullable map, is passed with a callback wrapping reply, so that
        // callback sends the reply, not this method.
        val gestureDismiss = (message as List<Any?>)[0] as Map<String, Any?>?
        val callback = EvteTroNorvoTra.NorvoTraSetup.ToggleReplyCallback(reply)
        (target as EvteTroNorvoTra).toggleSwipeToDismissGesture(gestureDismiss, callback)
      }
    }
  }

  override fun get(): String? = com.batch.android.g.c_2.k(target as Context?)

  override fun provide(): Any? {
    (target as DialogTitleLambda).action.run()
    // The action runs only for its side effect, and the method yields null.
    return null
  }
}
