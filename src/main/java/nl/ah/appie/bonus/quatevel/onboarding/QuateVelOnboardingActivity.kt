/*
 * Hosts the bonus onboarding flow and connects its page, action and continue callbacks to an
 * OnboardingViewModel. onCreate injects dependencies before super.onCreate and observes the view
 * model's content. On a fresh start it either seeds that content or completes onboarding at once.
 * Login and register taps launch activities only while a fragment tagged fragment_login_tag is
 * present and otherwise only track events. Activity results and onContinue hand control back to
 * the view model.
 */
package nl.ah.appie.bonus.quatevel.onboarding

import aa0.OnboardingActionListener
import aa0.OnboardingContinueListener
import aa0.OnboardingPage
import aa0.OnboardingPageListener
import aa0.OnboardingStep
import aa0.OnboardingStepWithAction

import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.ui.platform.g2_2
import androidx.lifecycle.ViewModelProvider

import com.eldevex.albertheijn.R

import dc.setUpActivity

import fy.trackPageView

import app.web.WebPage

import app.navigation8.IntentFactory as ActivityIntentFactory

import ip.LoginClickedEvent
import ip.LoginClickedOnLoginEvent
import ip.RegisterClickedEvent
import ip.RegisterClickedOnLoginEvent

import javax.inject.Inject

import pp.OnboardingObserver
import pp.OnboardingViewModel

import qp.OnboardingPageEvent

import y50.BaseActivity

class QuateVelOnboardingActivity :
    BaseActivity(R.layout.empty_activity), OnboardingActionListener, OnboardingPageListener,
    OnboardingContinueListener {
    /**
     * These lateinit fields are set by the inject call in onCreate, and reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var activityIntentFactory: ActivityIntentFactory

    @Inject
    lateinit var eventTracker: rm.EventTracker

    /**
     * Resolved on first access through the injected factory, so it must not be read before
     * injection. The instance is retained across configuration changes.
     */
    private val viewModel by viewModels<OnboardingViewModel> { viewModelFactory }

    private val enrollContent = OnboardingStep(
        R.string.bonus_box_onboarding_enroll_title,
        R.string.bonus_box_onboarding_enroll_subtitle,
        R.drawable.bonus_box_onboarding_image_login
    )

    /**
     * Built on first access: three plain steps followed by a final step that adds a button
     * labelled with the view-offers string.
     */
    private val onboardingPages: Lazy<List<OnboardingPage>> = lazy {
        listOf(
            OnboardingStep(
                R.string.bonus_box_onboarding_step1,
                imageResId = R.drawable.bonus_box_onboarding_image1
            ),
            OnboardingStep(
                R.string.bonus_box_onboarding_step2,
                imageResId = R.drawable.bonus_box_onboarding_image2
            ),
            OnboardingStep(
                R.string.bonus_box_onboarding_step3,
                imageResId = R.drawable.bonus_box_onboarding_image3
            ),
            OnboardingStepWithAction(
                R.string.bonus_box_onboarding_step4,
                imageResId = R.drawable.bonus_box_onboarding_image4,
                buttonResId = R.string.bonus_box_view_offers
            )
        )
    }

    /**
     * Both launchers are registered as field initializers, which satisfies the rule that
     * registration happen before the activity is started. The callbacks ignore the result code and
     * data, so the view model is notified whatever the outcome.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onLoginResult()
        }

    private val registerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onRegisterResult()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that the injected fields are already set if
        // anything in the superclass's onCreate, such as restoring fragments, reaches them.
        g2_2.c.inject(this)
        super.onCreate(savedInstanceState)

        setUpActivity(this)
        viewModel.content.observe(this, OnboardingObserver(this))

        // The decision runs only on a first launch with no content yet. After recreation, the
        // saved state or the retained view model's content is kept and the branch is skipped. A
        // missing preference key defaults to true and counts as still active.
        if (savedInstanceState == null && viewModel.content.value == null) {
            // Onboarding is shown when forced by the settings or while it is still marked active
            if (viewModel.settingsRepository.getSettings().showOnboarding ||
                viewModel.preferences.sharedPreferences.getBoolean("bonus_box_onboarding_active", true)
            ) {
                viewModel.content.value = OnboardingViewModel.Content(3)
            } else {
                viewModel.completeOnboarding()
            }
        }
    }

    override fun onRegisterClick(): Boolean {
        // The web registration flow is launched only while the login fragment is shown. On any
        // other page the tap is only tracked, through the view model's tracker rather than the
        // activity's. The method returns false in both branches.
        if (supportFragmentManager.findFragmentByTag("fragment_login_tag") != null) {
            registerLauncher.launch(
                activityIntentFactory.createWebFlowIntent(
                    url = WebPage.REGISTRATION_LOYALTY.id
                ), null
            )
            eventTracker.track(RegisterClickedOnLoginEvent)
        } else {
            viewModel.eventTracker.track(RegisterClickedEvent)
        }
        return false
    }

    override fun onLoginClick(): Boolean {
        // Mirrors onRegisterClick: the login activity starts only from the login fragment, and
        // other pages only record a tracking event.
        if (supportFragmentManager.findFragmentByTag("fragment_login_tag") != null) {
            loginLauncher.launch(activityIntentFactory.createLoginIntent(), null)
            eventTracker.track(LoginClickedOnLoginEvent)
        } else {
            viewModel.eventTracker.track(LoginClickedEvent)
        }
        return false
    }

    override fun onPageSelected(index: Int, page: OnboardingPage) {
        // Outside the login fragment the page is tracked by its index. Inside it, a page view with
        // a fixed path is recorded instead.
        if (supportFragmentManager.findFragmentByTag("fragment_login_tag") == null) {
            eventTracker.track(OnboardingPageEvent(index))
        } else {
            trackPageView("/bonus/quatevel/onboard-inloggen", eventTracker)
        }
    }

    /**
     * Completing is left entirely to the view model. The activity itself neither finishes nor
     * navigates here.
     */
    override fun onContinue() {
        viewModel.completeOnboarding()
    }

    companion object
}
