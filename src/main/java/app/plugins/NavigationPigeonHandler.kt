/*
 * Dispatches channel messages to one of two targets chosen by kind, turning each call's outcome or
 * thrown exception into a reply. For kind 0, a successful call leaves the reply to
 * VoidReplyHandler3, which receives the map and the reply. A failure is sent at once as a map with
 * an error entry. For any other kind, a list is sent immediately. The marker callback and get cast
 * the same target to other types.
 */
package app.plugins

import android.content.Context
import app.listeners.ListenerHolder
import app.map.MapCallbacks
import app.map.Marker
import barcodescanner.ScannerApi
import io.flutter.plugin.common.BasicMessageChannel
import nl.ah.ah_platform_navigation.NavigationMessages
import nl.ah.ah_platform_navigation.VoidReplyHandler3
import pigeon.PigeonUtils

// kind selects the message handler: 0 for the navigation API, anything else for the scanner API.
class NavigationPigeonHandler(val target: Any?, val kind: Int) :
  BasicMessageChannel.MessageHandler<Any?>, com.batch.android.g.a_2.a_3, MapCallbacks.MarkerListener {
  override fun onEventReceived(marker: Marker) {
    target as ListenerHolder
  }

  override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    when (kind) {
      0 -> {
        val api = target as NavigationMessages.NavigationApi
        val wrapped = HashMap<String, Any?>()
        val exception: Throwable = try {
          // A null first element throws here, and like a failed cast or a missing element it is
          // caught below and replied as an error.
          val enabledArg = (message as ArrayList<*>)[0] as Boolean?
            ?: throw NullPointerException("enabledArg unexpectedly null.")
          api.setEnabled(enabledArg, VoidReplyHandler3(wrapped, reply))
          return
        } catch (e: Error) {
          e
        } catch (e: RuntimeException) {
          e
        }
        wrapped["error"] = NavigationMessages.wrapError(exception)
        reply.reply(wrapped)
      }
      else -> {
        val api2 = target as ScannerApi
        val wrapped2: List<Any?> = try {
          api2.stop()
          listOf(null)
        } catch (exception2: Throwable) {
          PigeonUtils.wrapError(exception2)
        }
        reply.reply(wrapped2)
      }
    }
  }

  override fun get(): String? {
    return com.batch.android.g.c_2.m(target as Context?)
  }
}
