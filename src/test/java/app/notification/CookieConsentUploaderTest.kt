package app.notification

import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.di2.AppComponent
import app.di2.BaseApplication
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.ObserveMemberAuthEventsUseCase
import app.notifications.consent.SendCookieConsentUseCase
import app.notifications.data.MarketingConsentGraphQlApi
import app.oauth.token.LoginCredentials
import app.privacy.preferences.PrivacyChoice
import app.featureflags.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import backend.StandInBackend
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The cookie consent upload (as AppComponent joins it, with its feature flag on): the choices a signed-out
 * visitor saves stay on the device; once the member signs in they go to the stand-in backend and count as uploaded.
 */
@RunWith(RobolectricTestRunner::class)
class CookieConsentUploaderTest {

    @Test
    fun theChoicesGoUpOnceTheMemberSignsIn() {
        val component = (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
        val members = component.memberRepositoryProvider.get()
        val privacy = component.privacyPreferencesProvider.get()
        val flagOn = object : FeatureFlagRepository {
            override fun isFeatureEnabled(flag: app.remoteconfig.FeatureFlag) = flag == FeatureFlag.DEVICE_NOTIFICATION_SETTINGS_UPLOAD
            override suspend fun fetchRemoteFeatureFlags() = true
            override val remoteConfigReady = MutableLiveData(true)
        }
        val scope = CoroutineScope(Dispatchers.Default)
        CookieConsentUploader(scope, ObserveMemberAuthEventsUseCase(members), privacy,
            SendCookieConsentUseCase(MarketingConsentGraphQlApi(component.graphQLClientProvider.get()), component.appInfoProvider.get(),
                privacy, IsMemberLoggedInUseCase(members)),
            IsFeatureFlagEnabledUseCase(flagOn))

        try {
            privacy.setChoices(PrivacyChoice.ALLOWED, PrivacyChoice.BLOCKED)
            waitFor(2_000) { privacy.isConsentUploaded }
            assertFalse("a visitor's choices are not uploaded", privacy.isConsentUploaded)

            val signedIn = AtomicReference<Boolean?>(null)
            Thread { signedIn.set(runBlocking { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, standIn!!.signInCode()) }) }.start()
            waitFor(30_000) { signedIn.get() != null && privacy.isConsentUploaded }
            assertTrue("the member is signed in", signedIn.get() == true)
            assertTrue("the member's choices are uploaded", privacy.isConsentUploaded)
        } finally {
            scope.cancel()
        }
    }

    private fun waitFor(millis: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    companion object {
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            standIn = StandInBackend.start(File("stubs/backend/data").absoluteFile).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
