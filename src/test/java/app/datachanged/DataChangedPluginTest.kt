package app.datachanged

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import flutter.plugin.FlutterPlugin
import flutter.plugin.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.PluginRegistry
import io.flutter.plugin.common.BinaryMessenger
import java.lang.reflect.Proxy
import messages.LoopbackMessenger
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's flow router carries the data-changed plugin: once attached, it tells Flutter of the host's data (here the theme). */
@RunWith(RobolectricTestRunner::class)
class DataChangedPluginTest {

    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun routersPluginSendsHostEventsToFlutter() {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        val router = (app.generatedComponent() as AppComponent).flowRouterProvider.get()
        val added = mutableListOf<FlutterPlugin>()
        router.plugins.filterIsInstance<DataChangedPlugin>().single().configure(object : PluginRegistry {
            override fun add(plugin: FlutterPlugin) { added += plugin }
            override fun remove(pluginClass: Class<out FlutterPlugin>) {}
        })
        val sent = mutableListOf<Any?>()
        val messenger = LoopbackMessenger()
        messenger.setMessageHandler("dev.flutter.pigeon.EvteTroHostDataChangedListenerPlugin.onHostDataChanged",
            BinaryMessenger.BinaryMessageHandler { message, reply ->
                sent += HostApi.codec.decodeMessage(message.apply { rewind() })
                reply.reply(null)
            })

        val binding = FlutterPluginBinding(app, FlutterEngine(), messenger, proxy(), proxy(), proxy())
        added.single().onAttachedToEngine(binding)
        shadowOf(Looper.getMainLooper()).idle()
        added.single().onDetachedFromEngine(binding)

        assertTrue(sent.toString(), listOf(HostDataChangedEvent(HostEventType.THEME)) in sent)
    }
}
