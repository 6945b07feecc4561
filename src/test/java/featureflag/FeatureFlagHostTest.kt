/*
 * Boots the real application's dependency graph and takes the single FeatureFlagApi among the flow
 * router's plugins. That API registers its Flutter plugin into a registry that only records it.
 * The plugin is attached to an engine binding over a loopback messenger, and a message asking
 * about AH_LEFTOVERS is sent on the Pigeon channel. The reply must equal what the app's own
 * feature flag repository says for that flag.
 */
package featureflag

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.featureflags.FeatureFlag
import flutter.plugin.FlutterPlugin
import flutter.plugin.FlutterPlugin.FlutterPluginBinding
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.PluginRegistry
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import messages.LoopbackMessenger
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A flow on the app's flow router asks whether a feature flag is on and gets the app's own answer. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagHostTest {

    /**
     * A Proxy whose every method returns null. It fills the binding arguments that this test does
     * not exercise.
     */
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun flowGetsTheAppsFlagAnswer() {
        val app = ApplicationProvider.getApplicationContext<AppieApplication>()
        val component = app.generatedComponent() as AppComponent
        val added = mutableListOf<FlutterPlugin>()
        // single() fails unless exactly one FeatureFlagApi is among the router's plugins.
        component.flowRouterProvider.get().plugins.filterIsInstance<FeatureFlagApi>().single().configure(object : PluginRegistry {
            override fun add(plugin: FlutterPlugin) { added += plugin }
            override fun remove(pluginClass: Class<out FlutterPlugin>) {}
        })
        val messenger = LoopbackMessenger()
        // Each proxy() call takes its interface type from the FlutterPluginBinding parameter it
        // fills.
        val binding = FlutterPluginBinding(app, FlutterEngine(), messenger, proxy(), proxy(), proxy())
        added.single().onAttachedToEngine(binding)

        // A synchronized list, because the reply callback may run on a thread other than the
        // test's.
        val replies = java.util.Collections.synchronizedList(mutableListOf<Any?>())
        // The reply callback releases this latch. The await below gives up after 5 seconds and
        // fails the test.
        val answered = CountDownLatch(1)
        BasicMessageChannel<Any?>(messenger, "dev.flutter.pigeon.EvteTroFeatureFlagPlugin.isFeatureFlagEnabled", StandardMessageCodec())
            .send(listOf(FeatureFlag.AH_LEFTOVERS.flagName)) { replies += it; answered.countDown() }

        assertTrue(answered.await(5, TimeUnit.SECONDS))
        added.single().onDetachedFromEngine(binding)
        // The reply is a one-element list holding the repository's Boolean for the flag.
        assertEquals(listOf(listOf(component.featureFlagRepositoryProvider.get().isFeatureEnabled(FeatureFlag.AH_LEFTOVERS))), replies)
    }
}
