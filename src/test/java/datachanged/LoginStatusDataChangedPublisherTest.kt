/*
 * Checks that LoginStatusDataChangedPublisher publishes HostEventType.LOGINSTATUS for login-status
 * changes only. It reads members from a MembershipRepository proxy through ObserveMemberUseCase. A
 * MutableStateFlow stands in for the member source and is updated while a collector runs. The
 * member's id changes without a change in anonymity, and that step is expected to add no event.
 */
package datachanged

import app.datachanged.HostEventType
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import datachanged.publishers.LoginStatusDataChangedPublisher
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class LoginStatusDataChangedPublisherTest {
    /**
     * Only isAnonymous and id vary; the other fields are fixed.
     */
    private fun member(anonymous: Boolean, id: Int = 1) = Member2(
        id = id, email = null, name = null, address = null, memberships = emptySet(), subscriptions = emptySet(),
        isSubscriptionActive = false, cards = emptySet(), customerType = Member2.CustomerType.B2C, dateOfBirth = null,
        phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(),
        customerProfileAudiences = emptyList(), isAnonymous = anonymous,
    )

    @Test
    fun onlyAChangeOfLoginStatusIsPublishedToTheHost() {
        // Starts anonymous, so the first state is a logged-out member.
        val state = MutableStateFlow(member(anonymous = true))
        // Kotlin's dataSource property compiles to the getter getDataSource, the only method the
        // proxy answers; any other call throws.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, method, _ ->
            if (method.name == "getDataSource") state else throw UnsupportedOperationException(method.name)
        } as MembershipRepository
        val published = mutableListOf<HostEventType>()

        runBlocking {
            // Dispatchers.Unconfined runs the collector at once on this thread up to its first
            // suspension, so it is subscribed before the assignments below.
            val job = launch(Dispatchers.Unconfined) {
                LoginStatusDataChangedPublisher(ObserveMemberUseCase(repository)).flow.toList(published)
            }
            // Same anonymity with another id; the expected list shows this step adds no event.
            state.value = member(anonymous = true, id = 2)
            // Anonymity flips to false, a login-status change.
            state.value = member(anonymous = false)
            // Collecting a StateFlow never completes, so the job is cancelled to let runBlocking
            // return.
            job.cancel()
        }

        // Two events are expected after the three member values.
        assertEquals(listOf(HostEventType.LOGINSTATUS, HostEventType.LOGINSTATUS), published)
    }
}
