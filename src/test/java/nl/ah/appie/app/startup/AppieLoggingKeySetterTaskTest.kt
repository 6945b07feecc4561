/*
 * Builds the key-setting task from hand-made parts: a map-backed key setter, a reflection proxy
 * repository, a time slot provider over a state flow, and a shopping intent holder fixed at STORE.
 * The task's scope uses the unconfined dispatcher, so its collectors run in the calling thread.
 * That lets the keys be checked straight after run and straight after each flow change, with no
 * waiting.
 */
package nl.ah.appie.app.startup

import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import diagnostics.CrashReportKeyValueSetter
import garletro.GarleTro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import listdomain.ObserveOrderModeUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import shopping.intent2.GarleTroStateHolder
import shopping.intent3.GarleTroSource

/** The startup task that mirrors member, shopping intent and order mode into crash-report keys. */
class AppieLoggingKeySetterTaskTest {
    /**
     * Every field except isAnonymous is empty, false or null; the asserted anonymous-member key
     * follows that one flag.
     */
    private fun member(anonymous: Boolean) = Member2(
        id = 1, email = null, name = null, address = null, memberships = emptySet(), subscriptions = emptySet(),
        isSubscriptionActive = false, cards = emptySet(), customerType = Member2.CustomerType.B2C, dateOfBirth = null,
        phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(),
        customerProfileAudiences = emptyList(), isAnonymous = anonymous,
    )

    @Test
    fun writesTheKeysOnRunAndEachChangeAfter() {
        val keys = mutableMapOf<String, String>()
        val setter = object : CrashReportKeyValueSetter {
            override fun putString(key: String, value: String) { keys[key] = value }
            override fun putBoolean(key: String, value: Boolean) { keys[key] = value.toString() }
        }
        val members = MutableStateFlow(member(anonymous = true))
        // A JDK dynamic proxy implements the repository. getDataSource returns the members flow,
        // and any other call throws UnsupportedOperationException, so the test fails if the use
        // case touches anything else on the repository.
        val repository = java.lang.reflect.Proxy.newProxyInstance(
            MembershipRepository::class.java.classLoader, arrayOf(MembershipRepository::class.java),
        ) { _, method, _ -> if (method.name == "getDataSource") members else throw UnsupportedOperationException(method.name) } as MembershipRepository
        // With the slot null, hasTimeSlot returns false, which the task writes to the order-mode
        // key as "false".
        val slot = MutableStateFlow<DeliveryTimeSlot?>(null)
        val slots = object : TimeSlotProvider {
            override fun timeSlotStateFlow() = slot
            override fun hasTimeSlot() = slot.value != null
            override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) { slot.value = timeSlot }
        }
        val intent = GarleTroStateHolder(object : app.state2.StateHolder {
            override fun get() = GarleTro.STORE
            override fun setState(state: GarleTro) = Unit
        })
        val task = AppieLoggingKeySetterTask(
            CoroutineScope(Dispatchers.Unconfined), setter, ObserveMemberUseCase(repository),
            ObserveOrderModeUseCase(slots), GarleTroSource(intent),
        )
        // Constructing the task writes nothing; keys appear only once run is called.
        assertEquals(emptyMap<String, String>(), keys)

        task.run()
        assertEquals(mapOf("app.anonymous-member" to "true", "app.shopping-intent" to "STORE", "app.order-mode" to "false"), keys)

        // The unconfined collectors handle these emissions at once in this thread, so the new
        // values are already in the map on the next lines.
        members.value = member(anonymous = false)
        intent.garleTroState.value = GarleTro.ECOM
        assertEquals("false", keys["app.anonymous-member"])
        assertEquals("ECOM", keys["app.shopping-intent"])
    }
}
