/*
 * Calls FlutterProfilePlugin.onMethodCall directly with a hand-made MethodChannel.Result, with no
 * Flutter engine involved. The answers are checked in call order.
 */
package profile.channel

import android.os.Build
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The plugin's own channel answers the platform version and nothing else. */
@RunWith(RobolectricTestRunner::class)
class FlutterProfilePluginTest {

    @Test
    fun thePlatformVersionIsAnsweredAndOtherCallsAreNotImplemented() {
        // Collects every answer in order; error records only its code.
        val answers = mutableListOf<Any?>()
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { answers += result }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answers += errorCode }
            override fun notImplemented() { answers += "notImplemented" }
        }

        // getPlatformVersion answers "Android " followed by Build.VERSION.RELEASE as Robolectric
        // reports it.
        FlutterProfilePlugin().onMethodCall(MethodCall("getPlatformVersion", null), result)
        // Any other method name goes to notImplemented. Each call uses a fresh plugin instance.
        FlutterProfilePlugin().onMethodCall(MethodCall("getMember", null), result)

        assertEquals(listOf("Android ${Build.VERSION.RELEASE}", "notImplemented"), answers)
    }
}
