/*
 * Attaches the data-changed plugin carried by the app's flow router to an engine whose messenger
 * decodes and records every message on the host-to-Flutter channel, then drives host changes. On
 * attach the plugin must send the theme. Accepting the splash screen's consent dialog must send a
 * consent event besides the one sent on attach. A region switch plus a member loaded from the
 * member cache must send region and member events. Each test detaches the plugin before asserting.
 */
package app.datachanged

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.myorders.detail.PrivacyConsentDialogFragment
import app.region.Region
import com.eldevex.albertheijn.R
import flutter.plugin.FlutterPlugin
import flutter.plugin.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.PluginRegistry
import io.flutter.plugin.common.BinaryMessenger
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import messages.LoopbackMessenger
import java.util.concurrent.TimeUnit
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.app.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The app's flow router carries the data-changed plugin: once attached, it tells Flutter of the host's data (the theme; the consent given; member and region changes). */
@RunWith(RobolectricTestRunner::class)
class DataChangedPluginTest {

    /**
     * Builds an interface instance whose every method returns null, for binding arguments the
     * tests do not use.
     */
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()

    /** Attaches the router's data-changed plugin to an engine whose messenger records what is sent to Flutter. */
    private fun attach(sent: MutableList<Any?>): Pair<FlutterPlugin, FlutterPluginBinding> {
        // The router comes from the app graph, so the plugin is the one the app configures.
        val router = (app.generatedComponent() as AppComponent).flowRouterProvider.get()
        val added = mutableListOf<FlutterPlugin>()
        // Exactly one router plugin must be a DataChangedPlugin. configure adds its Flutter plugin
        // to this registry, which keeps it for attaching.
        router.plugins.filterIsInstance<DataChangedPlugin>().single().configure(object : PluginRegistry {
            override fun add(plugin: FlutterPlugin) { added += plugin }
            override fun remove(pluginClass: Class<out FlutterPlugin>) {}
        })
        val messenger = LoopbackMessenger()
        // Plays Flutter on the host channel: each message is rewound, decoded with HostApi's codec
        // and recorded, then answered empty so the sender's callback completes.
        messenger.setMessageHandler("dev.flutter.pigeon.EvteTroHostDataChangedListenerPlugin.onHostDataChanged",
            BinaryMessenger.BinaryMessageHandler { message, reply ->
                sent += HostApi.codec.decodeMessage(message.apply { rewind() })
                reply.reply(null)
            })
        // A real FlutterEngine and the loopback messenger; the three remaining binding parts are
        // null-answering proxies.
        val binding = FlutterPluginBinding(app, FlutterEngine(), messenger, proxy(), proxy(), proxy())
        // configure must have added exactly one plugin.
        added.single().onAttachedToEngine(binding)
        return added.single() to binding
    }

    @Test
    fun routersPluginSendsHostEventsToFlutter() {
        val sent = mutableListOf<Any?>()
        val (plugin, binding) = attach(sent)
        // Idling the main looper lets work posted on attach run and send before the check.
        shadowOf(Looper.getMainLooper()).idle()
        plugin.onDetachedFromEngine(binding)

        // The sent list doubles as the failure message, showing every event that went out.
        assertTrue(sent.toString(), listOf(HostDataChangedEvent(HostEventType.THEME)) in sent)
    }

    @Test
    fun theConsentGivenInTheLaunchersDialogReachesTheFlows() {
        val sent = mutableListOf<Any?>()
        val (plugin, binding) = attach(sent)
        // The splash screen, not the plugin, raises the consent dialog.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper 3.1 seconds, enough for the dialog tagged consent to be
        // showing.
        ShadowLooper.idleMainLooper(3_100, TimeUnit.MILLISECONDS)
        val dialog = activity.supportFragmentManager.findFragmentByTag("consent") as PrivacyConsentDialogFragment
        // Clicking the primary button records the choice.
        dialog.requireDialog().findViewById<View>(R.id.primary_button)!!.performClick()
        ShadowLooper.idleMainLooper()
        plugin.onDetachedFromEngine(binding)

        // One on attach (the state then), one for the choice.
        assertEquals(sent.toString(), 2, sent.count { it == listOf(HostDataChangedEvent(HostEventType.CONSENT)) })
    }

    @Test
    fun aMemberOrRegionChangeReachesTheFlows() {
        val sent = mutableListOf<Any?>()
        val (plugin, binding) = attach(sent)
        shadowOf(Looper.getMainLooper()).idle()
        // Drops the events sent on attach, so only those caused by the changes below count.
        sent.clear()
        val component = app.generatedComponent() as AppComponent
        val regions = component.createGetRegionUseCase().regionRepository
        // Switches to the region other than the current one, so there is always a change to
        // report.
        regions.setRegion(if (regions.getRegion() == Region.BELGIUM) Region.NETHERLANDS else Region.BELGIUM)
        // A member signed in on another screen, as the member cache keeps it.
        File(app.filesDir, "cached_member.json").writeText("Version: 3\n" + """{"memberId":7,"address":null,"isAnonymous":false,
            "membershipDisplayNames":[],"subscriptionDisplayNames":[],"cards":[],"firstName":"Ann","customerType":"B2C","externalIds":[],"audiences":[]}""")
        // Loading the membership state reads the member file written above, and runBlocking waits
        // for the suspend call.
        runBlocking { component.memberRepositoryProvider.get().loadMembershipState() }
        // Lets the resulting events be sent before detaching.
        shadowOf(Looper.getMainLooper()).idle()
        plugin.onDetachedFromEngine(binding)

        assertTrue(sent.toString(), listOf(HostDataChangedEvent(HostEventType.REGION)) in sent)
        assertTrue(sent.toString(), listOf(HostDataChangedEvent(HostEventType.MEMBER)) in sent)
    }
}
