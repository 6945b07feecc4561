/*
 * Runs the two uploaders against the app's generated component and a backend launched from the
 * stubs/backend/data files, signing in through the member repository. Both uploaders get a feature
 * flag repository that enables only DEVICE_NOTIFICATION_SETTINGS_UPLOAD. Their work runs on a
 * Default-dispatcher scope that is cancelled after each test. Since results arrive asynchronously,
 * waitFor polls a condition while idling the main looper, and each assertion then checks the final
 * state. The backend is started once per class, with its base URL published as a system property.
 */
package app.notification

import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.di2.AppComponent
import app.di2.BaseApplication
import app.member.holder.IsMemberLoggedInUseCase
import app.member.holder.ObserveMemberAuthEventsUseCase
import app.member.holder.GetMemberUseCase
import app.notifications.consent.GetEnabledNotificationChannelsUseCase
import app.notifications.consent.GetRegionNotificationChannelsUseCase
import app.notifications.consent.IsNotificationChannelEnabledUseCase
import app.notifications.consent.SendCookieConsentUseCase
import app.notifications.consent.SendDeviceNotificationSettingsUseCase
import app.notifications.data.ClientInfoGraphQlApi
import app.preferences2.AppPreferences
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
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The uploads AppComponent starts, with their feature flag on: the cookie consent (the choices a signed-out visitor
 * saves stay on the device; once the member signs in they go to the stand-in backend and count as uploaded) and the
 * device's notification settings (a signed-in member's, at start).
 */
@RunWith(RobolectricTestRunner::class)
class ConsentUploadersTest {
    /**
     * Lazy, so the generated component is looked up only when a test first uses it.
     */
    private val component by lazy {
        (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
    }
    /**
     * Only DEVICE_NOTIFICATION_SETTINGS_UPLOAD reads as enabled, and every other flag is off.
     * Fetching remote flags reports success, and remote config is ready immediately.
     */
    private val flagOn = IsFeatureFlagEnabledUseCase(object : FeatureFlagRepository {
        override fun isFeatureEnabled(flag: app.remoteconfig.FeatureFlag) = flag == FeatureFlag.DEVICE_NOTIFICATION_SETTINGS_UPLOAD
        override suspend fun fetchRemoteFeatureFlags() = true
        override val remoteConfigReady = MutableLiveData(true)
    })
    /**
     * The Default dispatcher keeps the uploaders off the main looper that waitFor drives.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun stopUploads() = scope.cancel()

    @Test
    fun theChoicesGoUpOnceTheMemberSignsIn() {
        val members = component.memberRepositoryProvider.get()
        val privacy = component.privacyPreferencesProvider.get()
        // The uploader is running before the choices are set, so it must react to changes made
        // after it was created.
        CookieConsentUploader(scope, ObserveMemberAuthEventsUseCase(members), privacy,
            SendCookieConsentUseCase(MarketingConsentGraphQlApi(component.graphQLClientProvider.get()), component.appInfoProvider.get(),
                privacy, IsMemberLoggedInUseCase(members)),
            flagOn)

        privacy.setChoices(PrivacyChoice.ALLOWED, PrivacyChoice.BLOCKED)
        // This wait is expected to run out. It gives an upload that should not happen time to show
        // before the assertion.
        waitFor(2_000) { privacy.isConsentUploaded }
        assertFalse("a visitor's choices are not uploaded", privacy.isConsentUploaded)

        // signIn reports whether the credentials were verified, and the upload must then follow
        // within thirty seconds.
        assertTrue("the member is signed in", signIn())
        waitFor(30_000) { privacy.isConsentUploaded }
        assertTrue("the member's choices are uploaded", privacy.isConsentUploaded)
    }

    @Test
    fun theDevicesNotificationSettingsGoUpForASignedInMember() {
        val members = component.memberRepositoryProvider.get()
        // The member signs in before the uploader exists, so the upload is expected at start
        // rather than in response to a sign-in event.
        assertTrue("the member is signed in", signIn())
        component.privacyPreferencesProvider.get().setChoices(PrivacyChoice.ALLOWED, PrivacyChoice.ALLOWED)
        val application = ApplicationProvider.getApplicationContext<android.app.Application>()
        // One AppPreferences instance is shared by the use case and the uploader, and its
        // device_notification_settings_uploaded flag is what the test polls.
        val preferences = AppPreferences(application)
        DeviceNotificationSettingsUploader(scope, ObserveMemberAuthEventsUseCase(members),
            SendDeviceNotificationSettingsUseCase(application, ClientInfoGraphQlApi(component.graphQLClientProvider.get()),
                component.appInfoProvider.get(),
                GetEnabledNotificationChannelsUseCase(application, IsNotificationChannelEnabledUseCase(application),
                    GetRegionNotificationChannelsUseCase(GetMemberUseCase(members), component.createGetRegionUseCase())),
                IsMemberLoggedInUseCase(members), component.privacyPreferencesProvider.get(), preferences),
            preferences, flagOn)
        waitFor(30_000) { preferences.appPreferences().getBoolean("device_notification_settings_uploaded", false) }
        assertTrue("the settings are uploaded", preferences.appPreferences().getBoolean("device_notification_settings_uploaded", false))
    }

    /** Signs the test member in at the stand-in, as the sign-in flow does, while the main looper runs. */
    private fun signIn(): Boolean {
        val members = component.memberRepositoryProvider.get()
        // Null means the sign-in has not finished yet. The thread then sets true or false.
        val signedIn = AtomicReference<Boolean?>(null)
        // verifyCredentials runs under runBlocking on a separate thread, which leaves the test
        // thread free to idle the main looper meanwhile. The exchange code comes from the backend
        // started in startBackend.
        Thread { signedIn.set(runBlocking { members.verifyCredentials(LoginCredentials.LOGIN_EXCHANGE_CODE, standIn!!.signInCode()) }) }.start()
        waitFor(30_000) { signedIn.get() != null }
        // A timeout leaves the value null, which returns false, the same as a failed sign-in.
        return signedIn.get() == true
    }

    private fun waitFor(millis: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        // done is checked before each idle, so the loop returns at once if it is already true.
        // Otherwise it idles the main looper 50 ms at a time until done or the deadline, and it
        // never fails on timeout by itself.
        while (!done() && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    companion object {
        /**
         * Shared by all tests in the class. It is null before class setup and after teardown.
         */
        private var standIn: StandInBackend? = null

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The data directory is resolved against the working directory. The base URL is
            // published under BASE_URL_SETTING, so code reading that property reaches this
            // backend.
            standIn = StandInBackend.start(File("stubs/backend/data").absoluteFile).also { System.setProperty(StandInBackend.BASE_URL_SETTING, it.baseUrl()) }
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            standIn?.stop()
            standIn = null
            // Clearing the property keeps the URL from reaching other test classes run later in
            // the same JVM.
            System.clearProperty(StandInBackend.BASE_URL_SETTING)
        }
    }
}
