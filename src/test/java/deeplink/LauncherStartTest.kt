package deeplink

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import app.message.handlers.ActivityMessageHandler
import app.message.handlers.RequiredMessageHandler
import app.preferences2.AppPreferences
import app.privacy.preferences.AppPrivacyPreferencesImpl
import app.privacy.preferences.PrivacyChoice.ALLOWED
import app.remoteconfig.FeatureFlag
import app.remoteconfig.FeatureFlagRepository
import cookies.SetCookieConsentShownThisSessionUseCase
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import experiments.SiteSpectTokens
import kotlinx.coroutines.flow.StateFlow
import messaging.Message
import messaging.MessageBoard
import nl.ah.appie.app.splash.SplashActivity
import nl.ah.appie.prilanix.api.Assignment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The launcher under Robolectric: with the consent given and no remote configuration arriving (no
 * backend here), startup goes on after its timeout and the launcher opens the tab shell and closes.
 * The application's component does not provide the startup view model's experiments repository
 * yet, so a small component in this test injects the launcher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LauncherStartTest.App::class)
class LauncherStartTest {
    @Test
    fun launcherOpensTheTabShellWhenStartupSucceeds() {
        val app = ApplicationProvider.getApplicationContext<App>()
        AppPrivacyPreferencesImpl(AppPreferences(app)).setChoices(ALLOWED, ALLOWED)
        val scenario = ActivityScenario.launch(SplashActivity::class.java)
        ShadowLooper.idleMainLooper(2_900, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(app).nextStartedActivity)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity.TAB_ACTIVITY, next.component?.className)
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    class App : Application(), GeneratedComponentManagerHolder {
        private val component by lazy { Component(this) }
        override fun componentManager(): GeneratedComponentManager<*> = GeneratedComponentManager<Any> { component }
        override fun generatedComponent(): Any = component
    }

    class Component(private val context: Context) : SplashActivityInjector, ViewModelFactoryHolder {
        private val messageBoard = MessageBoard()

        override fun injectSplashActivity(activity: SplashActivity) {
            activity.messageBoard = messageBoard
            activity.intentMessageHandler = ActivityMessageHandler(activity, messageBoard)
            activity.requiredMessageHandler = object : RequiredMessageHandler(activity, messageBoard) {
                override fun accepts(message: Message) = false
                override fun createFragment(message: Message) = error("no required messages here")
            }
        }

        override fun viewModelFactory() = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = StartupViewModel(
                NoRemoteConfig, AppPrivacyPreferencesImpl(AppPreferences(context)), NoExperiments,
                SetCookieConsentShownThisSessionUseCase(),
            ) as T
        }
    }

    /** The remote configuration never arrives. */
    private object NoRemoteConfig : FeatureFlagRepository {
        override fun isFeatureEnabled(flag: FeatureFlag) = false
        override suspend fun fetchRemoteFeatureFlags() = false
        override val remoteConfigReady = MutableLiveData(false)
    }

    /** Experiments are not loaded. */
    private object NoExperiments : PrilaNixRepository {
        override val loginState: LiveData<Boolean?> = MutableLiveData(false)
        override val state: SiteSpectTokens? = null
        override val assignmentsFlow: StateFlow<Assignment> get() = error("not used")
        override fun setCampaigns(campaigns: List<ArticleContent<*>>) = Unit
        override suspend fun loadAssignments(timestamp: String?): Assignment = error("not used")
        override suspend fun markSeen(variationGroupIds: IntArray) = Unit
        override suspend fun recordVisit(campaignTypes: CampaignType) = Unit
        override suspend fun applyVariation(permission: Experiment) = Unit
    }
}
