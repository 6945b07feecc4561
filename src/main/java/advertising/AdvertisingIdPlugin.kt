/*
 * Exposes an advertising-identifier lookup to Flutter over the "cid_advertising_identifier" method
 * channel. Attaching creates the channel and keeps the application context and a main-looper
 * handler; detaching clears all three. Each "getId" call starts a new thread that runs
 * AdvertisingIdFetcher, which reads the ID from AdvertisingInfoProvider and posts the reply
 * through the handler, so the result is answered on the main thread.
 */
package advertising

import advertisinginfo.AdvertisingInfoProvider
import flutter.plugin.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.concurrent.thread
import ui.SearchHideTask

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

class AdvertisingIdPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    private var channel: MethodChannel? = null
    private var context: Context? = null
    private var handler: Handler? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(binding.binaryMessenger, "cid_advertising_identifier")
            .apply { setMethodCallHandler(this@AdvertisingIdPlugin) }
        context = binding.applicationContext
        handler = Handler(Looper.getMainLooper())
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        context = null
        // Queued replies are dropped, and once handler is null a fetch still running posts
        // nothing, so its result is never answered.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method != "getId") {
            result.notImplemented()
            return
        }

        val ctx = context
        if (ctx == null) {
            result.error("noContext", "Context is null", null)
        } else {
            val fetcher = AdvertisingIdPlugin.AdvertisingIdFetcher(ctx, this, result)
            // The lookup runs on its own thread, and the fetcher posts the reply back to the main
            // looper itself.
            thread(block = fetcher)
        }
    }

    private class AdvertisingIdFetcher(
        private val context: Context,
        private val plugin: AdvertisingIdPlugin,
        private val result: MethodChannel.Result
    ) : () -> Unit {
        override fun invoke() {
            try {
                val advertisingId = AdvertisingInfoProvider.getInfo(context).advertisingId
                plugin.handler?.post(SuccessReply(result, advertisingId))
            } catch (e: Exception) {
                Log.e("cid", "Couldn't get advertising ID", e)
                // Any exception is logged, and a SearchHideTask built from the same result is
                // posted instead of a success reply.
                plugin.handler?.post(SearchHideTask(result, 1))
            }
        }
    }
}
