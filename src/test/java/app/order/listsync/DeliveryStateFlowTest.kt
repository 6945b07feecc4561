/*
 * Feeds `DeliveryStateFlow` three member emissions: a webshop member, a signed-in member without
 * memberships, and the webshop member again. The page source hands out one queued message and
 * throws `IOException` once the queue is empty. The results are therefore success with the
 * message, success with null for the non-webshop member, and a failure value for the third
 * emission instead of an end to the flow. The membership repository is a proxy that throws on any
 * call.
 */
package app.order.listsync

import app.checkout7.LorveZoMessage
import app.delivery3.LorveZoInformation
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.product.source.PageSource
import app.util.result.ApiError
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import nl.ah.appie.member.domain.model.MembershipModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import result.Result2

/** Only a signed-in webshop member gets the current order's track & trace message; a failed load is a failure value. */
class DeliveryStateFlowTest {
    @Test
    fun aWebshopMemberGetsTheMessageOthersNoneAndAFailureKeepsTheFlowGoing() = runBlocking {
        val messages = mutableListOf<LorveZoMessage?>(LorveZoMessage(7L, "Vandaag tussen 18:00 en 20:00"))
        val source = object : PageSource {
            // `removeAt(0)` hands the message out once; the third member's load finds the list
            // empty and throws.
            override suspend fun getDeliveryMessageForCurrentOrder() = if (messages.isEmpty()) throw IOException("offline") else messages.removeAt(0)
            override suspend fun getLorveZoInformation(orderId: Long): Result2<ApiError, LorveZoInformation> = Result2.Failure(ApiError.UnknownError)
        }
        // Throws `UnsupportedOperationException` named after the called method, so any repository
        // call shows up as a test failure.
        val members = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as MembershipRepository
        val webshop = Member2().copy(isAnonymous = false, memberships = setOf(MembershipModel.WEBSHOP))

        // `flowOf` completes after three items, so `toList` returns once all three have been
        // mapped.
        val results = DeliveryStateFlow(flowOf(webshop, Member2().copy(isAnonymous = false), webshop),
            ObserveDeliveryStateForCurrentOrderUseCase(ObserveMemberUseCase(members), source)).toList()

        assertEquals(Result.success(LorveZoMessage(7L, "Vandaag tussen 18:00 en 20:00")), results[0])
        assertEquals(Result.success(null), results[1])
        // The failure keeps the original `IOException` as its exception.
        assertTrue(results[2].exceptionOrNull() is IOException)
    }
}
