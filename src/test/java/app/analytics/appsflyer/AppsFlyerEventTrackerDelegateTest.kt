/*
 * Builds the delegate from the Robolectric application, the AppsFlyerLib instance and an
 * ObserveMemberUseCase fed by a proxy repository. It then checks canHandle against two privacy
 * configurations and checks the title and source that mapEvent produces. The events are minimal
 * objects with a fixed name and optional params.
 */
package app.analytics.appsflyer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.member.holder.ObserveMemberUseCase
import app.member.repository.MembershipRepository
import app.model3.Member2
import app.privacy.preferences.PrivacyChoice
import app.privacy.preferences.PrivacyConfig
import com.appsflyer.AppsFlyerLib
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** AppsFlyer events reach the SDK only with personalised content allowed; the log names each event with its params. */
@RunWith(RobolectricTestRunner::class)
class AppsFlyerEventTrackerDelegateTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * An anonymous member with every collection empty and every optional field null. This flow is
     * what the proxy returns for getDataSource.
     */
    private val members = MutableStateFlow(Member2(
        id = 0, email = null, name = null, address = null, memberships = emptySet(), subscriptions = emptySet(),
        isSubscriptionActive = false, cards = emptySet(), customerType = Member2.CustomerType.B2C, dateOfBirth = null,
        phoneNumber = null, gender = null, company = null, canUpdate = false, externalIds = emptyList(),
        customerProfileAudiences = emptyList(), isAnonymous = true,
    ))

    /** The member repository as the use case reads it: its member flow only. */
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MembershipRepository::class.java)) { _, method, _ ->
        if (method.name == "getDataSource") members else throw UnsupportedOperationException(method.name)
    } as MembershipRepository

    private fun event(params: Map<AppsFlyerParam, Any?>?) = object : AppsFlyerEvent {
        override val eventName = "stamps"
        override val params = params
    }

    /**
     * Only the first choice varies between configurations. The second is always ALLOWED and the
     * other two are null, so canHandle is shown to follow the first choice.
     */
    private fun config(choice: PrivacyChoice) = PrivacyConfig(choice, PrivacyChoice.ALLOWED, null, null)

    @Test
    fun eventsAreHandledWithConsentOnlyAndLoggedWithTheirParams() {
        val delegate = AppsFlyerEventTrackerDelegate(app, AppsFlyerLib.getInstance(), ObserveMemberUseCase(repository))

        assertTrue(delegate.canHandle(config(PrivacyChoice.ALLOWED)))
        assertFalse(delegate.canHandle(config(PrivacyChoice.NOT_SET)))
        // With params present, the title is the event name followed by the params in brackets;
        // here the stamps program id shows as id=5.
        assertEquals("stamps [id=5]", delegate.mapEvent(event(mapOf(AppsFlyerParam.DIGITAL_STAMPS_PROGRAM_ID to 5))).title)
        assertEquals("AppsFlyer", delegate.mapEvent(event(null)).source)
        // Null params give the bare event name with no brackets.
        assertEquals("stamps", delegate.mapEvent(event(null)).title)
    }
}
