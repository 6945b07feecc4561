/*
 * Shows the push-notification onboarding screen as Compose content, backed by a view model from
 * viewModels() and a result launcher registered at construction. inject() fills in the
 * dependencies and is guarded so it takes effect only once; the init block registers a
 * context-available listener. onCreate prepares the activity, turns on edge-to-edge drawing,
 * launches an effects collector in lifecycleScope and then sets the content.
 */
package nl.ah.appie.notifications.onboarding

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import callbacks.ActivityCallback
import compose.ComposeContent
import composition.ComposableContent
import coroutines.CoroutineLauncher
import di.ActivityComponentImpl
import listeners.InjectionContextListener
import onboarding.OnboardingContent
import onboarding.OnboardingEffectsCollector
import onboarding.PushNotificationOnboardingActivityInjector
import onboarding.PushNotificationOnboardingViewModel
import tracking.Tracker
import util.ActivityHelper
import util.ActivityResultHelper

class PushNotificationOnboardingActivity : BaseActivity(0) {

    lateinit var tracker: Tracker

    var injected = false

    init {
        addOnContextAvailableListener(InjectionContextListener(this, 17))
    }

    val viewModel: PushNotificationOnboardingViewModel by viewModels()

    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity reaches STARTED.
     */
    val notificationPermissionLauncher =
        ActivityResultHelper.registerLauncher(this, ActivityCallback(this, 21))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.prepare(this)
        enableEdgeToEdge()
        // The collector runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        CoroutineLauncher.launch(
            lifecycleScope,
            null,
            null,
            OnboardingEffectsCollector(this, null),
            3,
        )
        val content = OnboardingContent(this, 1)
        ComposeContent.setContent(this, ComposableContent(1706522809, content, true))
    }

    // Injects the dependencies once, taken from the activity's generated component.
    override fun inject() {
        // Repeated calls return at once, so the fields are assigned only on the first call.
        if (!injected) {
            injected = true
            val component =
                generatedComponent() as PushNotificationOnboardingActivityInjector as ActivityComponentImpl
            activityScopedService = component.activityScopedService()
            val singletonComponent = component.singletonComponent
            appScopedService = singletonComponent.appScopedService()
            tracker = singletonComponent.tracker()
        }
    }
}
