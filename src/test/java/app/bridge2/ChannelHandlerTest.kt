/*
 * Registers ChannelHandler on a Flutter BasicMessageChannel over a LoopbackMessenger, then sends a
 * setStringList message on the same channel name, so the call reaches the handler without a
 * Flutter engine. The handler wraps a_2 over the application context with the argument 3. The test
 * then reads the stored value back from the Android SharedPreferences file.
 */
package app.bridge2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugins.sharedpreferences.a_2
import messages.LoopbackMessenger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The shared preferences' setStringList channel served by the handler: the list is stored and the call answers true. */
@RunWith(RobolectricTestRunner::class)
class ChannelHandlerTest {

    @Test
    fun setStringListStoresTheListAndAnswers() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val messenger = LoopbackMessenger()
        val name = "dev.flutter.pigeon.SharedPreferencesApi.setStringList"
        // Both ends must use the same name and StandardMessageCodec for the message to reach the
        // handler and decode.
        BasicMessageChannel<Any?>(messenger, name, StandardMessageCodec())
            .setMessageHandler(ChannelHandler(a_2(context), 3))
        var answer: Any? = null

        BasicMessageChannel<Any?>(messenger, name, StandardMessageCodec())
            .send(listOf("flutter.recent", listOf("milk", "bread"))) { answer = it }

        // The reply comes back wrapped in a list, here holding true.
        assertEquals(listOf(true), answer)
        val stored = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).getString("flutter.recent", null)
        // The list is kept as one string: a_2.LIST_PREFIX followed by the JSON array.
        assertEquals(a_2.LIST_PREFIX + "[\"milk\",\"bread\"]", stored)
    }
}
