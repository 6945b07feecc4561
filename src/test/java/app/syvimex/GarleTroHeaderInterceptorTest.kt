/*
 * Checks the X-Shopping-Intent header on requests sent to a MockWebServer. sentHeader builds the
 * interceptor chain by hand, around a state holder set to STORE and a time slot provider whose
 * answer follows orderMode. It sends one request and returns the header the server saw. The second
 * test uses the app component's Retrofit call factory instead, to see which of its requests carry
 * the header.
 */
package app.syvimex

import network.client.answeringTokens
import network.client.takeCall
import android.content.Context
import app.di2.AppComponent
import app.holder.InstanceHolder
import nl.ah.appie.app.AppieApplication
import app.preferences2.AppPreferences
import dagger.Lazy
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import garletro.GarleTro
import kotlinx.coroutines.flow.MutableStateFlow
import listdomain.IsOrderModeUseCase
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shopping.intent.GarleTroStore
import shopping.intent.SharedPreferencesProvider
import shopping.intent2.GarleTroStateHolder
import shopping.intent3.GarleTroReader

/** The shopping intent goes out as a request header, except while the member is in order mode. */
@RunWith(RobolectricTestRunner::class)
class GarleTroHeaderInterceptorTest {

    /**
     * Shared by both tests and shut down after each one by tearDown.
     */
    private val server = MockWebServer().answeringTokens()
    private var orderMode = false

    @After
    fun tearDown() = server.shutdown()

    private fun sentHeader(): String? {
        val context = RuntimeEnvironment.getApplication()
        // Clears the stored preferences first, so each call starts from the same state and not
        // from what an earlier call wrote.
        context.getSharedPreferences("prefs_appie", Context.MODE_PRIVATE).edit().clear().commit()
        val holder = GarleTroStateHolder(GarleTroStore(SharedPreferencesProvider(AppPreferences(context))))
        holder.garleTroState.value = GarleTro.STORE
        val slots = object : TimeSlotProvider {
            override fun timeSlotStateFlow() = MutableStateFlow<DeliveryTimeSlot?>(null)
            // Order mode here rests only on whether a time slot is held, so flipping orderMode
            // between calls changes the next sentHeader.
            override fun hasTimeSlot() = orderMode
            override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) = Unit
        }
        val dependencies = GarleTroDependencies(GarleTroReader(holder), IsOrderModeUseCase(slots))
        // The header interceptor gets its dependencies through a dagger Lazy, so they are built
        // only when it first asks for them.
        val client = OkHttpClient.Builder()
            .addInterceptor(GarleTroInterceptorWrapper(GarleTroHeaderInterceptor(Lazy { dependencies })))
            .build()
        server.enqueue(MockResponse())
        client.newCall(Request.Builder().url(server.url("/")).build()).execute().close()
        // Null when the request carried no such header.
        return server.takeCall().getHeader("X-Shopping-Intent")
    }

    @Test
    fun storeIntentIsSentUnlessInOrderMode() {
        // With no time slot, STORE goes out as "Store". Once a time slot is held, the same state
        // sends no header.
        assertEquals("Store", sentHeader())
        orderMode = true
        assertNull(sentHeader())
    }

    @Test
    fun appComponentsRestCallsCarryItUnlessTaggedWithAnInstanceHolder() {
        val component = (RuntimeEnvironment.getApplication() as AppieApplication).generatedComponent() as AppComponent
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())
        // The GraphQL URL is set to the mock server before the Retrofit provider is asked for its
        // call factory.
        val calls = component.apply { graphQlServerUrl = server.url("/graphql") }.retrofitProvider.get().callFactory()
        calls.newCall(Request.Builder().url(server.url("/")).build()).execute().close()
        // This request is tagged with InstanceHolder.instance; the only difference between the two
        // requests is this tag.
        calls.newCall(Request.Builder().url(server.url("/")).tag(InstanceHolder::class.java, InstanceHolder.instance).build()).execute().close()
        // The server hands back calls in arrival order: the untagged request carried "Online" and
        // the tagged one carried no header.
        assertEquals("Online", server.takeCall().getHeader("X-Shopping-Intent"))
        assertNull(server.takeCall().getHeader("X-Shopping-Intent"))
    }
}
