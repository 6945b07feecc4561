/*
 * Builds ObserveSolroVelUseCase on a real repository whose promotion API, order-mode helper and
 * membership repository are reflection proxies, and collects the lanes fetchLane emits. The first
 * test changes the member twice and counts API calls; the second leaves the shopping intent unset
 * and expects a lane anyway.
 */
package app.solrovel.usecase

import android.content.Context
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.preferences2.AppPreferences
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import discover.data.SolroVelRepository
import galrotix.PromotionApi
import garletro.GarleTro
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import listdomain.DeliverySlotHolderConsumer
import app.member.holder.ObserveMemberUseCase
import nl.ah.appie.dto.discover.PromotionDocument
import nl.ah.appie.dto.discover.Promotions
import nl.ah.appie.member.domain.model.MembershipModel
import ordermode.OrderModeHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shopping.intent.GarleTroStore
import shopping.intent.SharedPreferencesProvider
import shopping.intent2.GarleTroStateHolder
import shopping.intent3.GarleTroSource

/** The home smart lane: fetched for its key, and fetched again only when a member field the lane depends on changes. */
@RunWith(RobolectricTestRunner::class)
class ObserveSolroVelUseCaseTest {

    /**
     * Answers every interface call through the lambda, given the method name and its arguments, so
     * each fake handles just the calls it names.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args) })

    private fun member(email: String?, vararg memberships: MembershipModel) = Member2(
        id = 1, email = email, name = null, address = null, memberships = memberships.toSet(), subscriptions = emptySet(),
        isSubscriptionActive = false, cards = emptySet(), customerType = Member2.CustomerType.B2C, dateOfBirth = null,
        phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(),
        customerProfileAudiences = emptyList(),
    )

    @Test
    fun laneIsFetchedAgainOnlyWhenTheMemberChangesForIt() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The intent holder is backed by the app's real preferences; this test sets it to ECOM
        // before the use case reads it.
        val garleTro = GarleTroStateHolder(GarleTroStore(SharedPreferencesProvider(AppPreferences(context))))
        garleTro.garleTroState.value = GarleTro.ECOM
        val slot = MutableStateFlow<DeliveryTimeSlot?>(null)
        // A time-slot provider backed by one mutable flow, with no slot chosen.
        val slots = object : TimeSlotProvider {
            override fun timeSlotStateFlow() = slot
            override fun hasTimeSlot() = slot.value != null
            override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) { slot.value = timeSlot }
        }
        val members = MutableStateFlow(member("a@b.nl"))
        // Kotlin exposes the dataSource property as getDataSource, so that call returns the member
        // flow and every other method answers null.
        val repository = proxy(MembershipRepository::class.java) { name, _ -> if (name == "getDataSource") members else null }
        val asked = mutableListOf<Any?>()
        // Each call records its first argument, the lane key, and answers a document titled by the
        // call count, so Lane 1 is the first fetch and Lane 2 the second.
        val api = proxy(PromotionApi::class.java) { _, args ->
            asked += args!![0]
            PromotionDocument("lane", "1", "promotions", "Lane ${asked.size}", "", Promotions(Promotions.PromotionType.PERSONAL_BONUS, emptyList()))
        }
        val helper = proxy(OrderModeHelper::class.java) { _, _ -> null }
        val useCase = ObserveSolroVelUseCase(
            SolroVelRepository(api, helper),
            DeliverySlotHolderConsumer(slots),
            ObserveMemberUseCase(repository),
            GarleTroSource(garleTro),
        )

        val titles = mutableListOf<String>()
        runBlocking {
            withTimeout(10_000) {
                // take(2) ends collection after two lanes, so the job finishes once the refetch
                // arrives and join returns.
                val job = launch { useCase.fetchLane("smart").take(2).toList().mapTo(titles) { it.title } }
                // Waits for the first fetch before changing the member, so the change below cannot
                // be folded into it.
                while (asked.size < 1) yield()
                // A new email alone; the hundred yields give the use case room to react, and the
                // count must stay at one.
                members.value = member("other@b.nl")
                repeat(100) { yield() }
                assertEquals(1, asked.size)
                // Adding a PREMIUM membership is a change the lane depends on, so this causes the
                // second fetch.
                members.value = member("other@b.nl", MembershipModel.PREMIUM)
                job.join()
            }
        }

        assertEquals(listOf("Lane 1", "Lane 2"), titles)
        // Both fetches use the same key.
        assertEquals(listOf<Any?>("smart", "smart"), asked)
    }

    @Test
    fun theLaneIsFetchedBeforeAnIntentIsChosen() {
        val context: Context = RuntimeEnvironment.getApplication()
        val garleTro = GarleTroStateHolder(GarleTroStore(SharedPreferencesProvider(AppPreferences(context))))
        // null means no intent is chosen.
        garleTro.garleTroState.value = null
        val slots = object : TimeSlotProvider {
            override fun timeSlotStateFlow() = MutableStateFlow<DeliveryTimeSlot?>(null)
            override fun hasTimeSlot() = false
            override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) = Unit
        }
        val members = MutableStateFlow(member("a@b.nl"))
        val api = proxy(PromotionApi::class.java) { _, _ ->
            PromotionDocument("lane", "1", "promotions", "Lane", "", Promotions(Promotions.PromotionType.PERSONAL_BONUS, emptyList()))
        }
        val useCase = ObserveSolroVelUseCase(
            SolroVelRepository(api, proxy(OrderModeHelper::class.java) { _, _ -> null }),
            DeliverySlotHolderConsumer(slots),
            ObserveMemberUseCase(proxy(MembershipRepository::class.java) { name, _ -> if (name == "getDataSource") members else null }),
            GarleTroSource(garleTro),
        )

        // No intent chosen is shopping online: the lane loads instead of waiting for one.
        val lane = runBlocking { withTimeout(10_000) { useCase.fetchLane("smart").first() } }

        // The single answer's title shows the lane arrived without an intent being set.
        assertEquals("Lane", lane.title)
    }
}
