/*
 * Connects a real ChatHistoryTask to real app preferences and to a LegacyMemberRepository. That
 * repository wraps an in-memory repository whose member flow the test controls. run() leaves the
 * stored id alone while the member is the default one. Setting a signed-in member then removes the
 * id. The legacy repository runs on Dispatchers.Unconfined, which resumes collectors on the thread
 * that emits, so the removal is done by the time the assignment returns and can be asserted
 * immediately.
 */
package member

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.preferences2.AppPreferences
import app.prefs.PreferencesHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ah.appie.app.startup.ChatHistoryTask
import nl.ah.appie.member.domain.model.MembershipModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat history task forgets the anonymous chat id once another member signs in, through the legacy member repository. */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryTaskTest {
    private class Repository(override val dataSource: MutableStateFlow<Member2>) : MembershipRepository {
        override suspend fun addCard(cardNumber: String) = TODO()
        override suspend fun fetchAuthorizationStatus(registrationToken: String) = TODO()
        override suspend fun updateMembership(membershipModel: MembershipModel) = TODO()
        override suspend fun registerMembership(membershipModel: MembershipModel) = TODO()
        override suspend fun registerSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateSubscription(subscriptionModel: nl.ah.appie.member.domain.model.SubscriptionModel) = TODO()
        override suspend fun updateMemberDetails(input: app.member.service.UpdateMemberInputData) = TODO()
        override suspend fun getCurrentMember() = dataSource.value
        override suspend fun syncMember() = Unit
        override suspend fun logout(reason: app.oauth.token.LogoutReason) = Unit
        override suspend fun storeToken(token: String) = Unit
        override suspend fun loadMembershipState() = Unit
        override suspend fun verifyCredentials(credentials: app.oauth.token.LoginCredentials, storedToken: String) = false
    }

    @Test
    fun aLoginDropsTheStoredAnonymousChatHistoryId() {
        val holder = PreferencesHolder(AppPreferences(ApplicationProvider.getApplicationContext<Context>()))
        // commit() writes synchronously, so the id is stored before the task reads it.
        holder.preferences.edit().putString("chat_anonymous_history_id", "chat-1").commit()
        val members = MutableStateFlow(Member2())
        val task = ChatHistoryTask(holder, LegacyMemberRepository(Repository(members), CoroutineScope(Dispatchers.Unconfined)))

        task.run()
        // A default Member2 leaves the stored id in place.
        assertEquals("chat-1", holder.preferences.getString("chat_anonymous_history_id", null))

        // A member with id 7 who is not anonymous is what makes the task drop the anonymous chat
        // id.
        members.value = Member2().copy(id = 7, isAnonymous = false)
        assertNull(holder.preferences.getString("chat_anonymous_history_id", null))
    }
}
