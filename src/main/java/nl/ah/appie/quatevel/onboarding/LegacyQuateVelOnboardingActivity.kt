/*
 * Hosts the personal-offers onboarding and decides on first creation whether to show it or finish
 * straight away, using the view model's state. Page changes produce screen-tracking events, and
 * the last one is replayed whenever the activity starts again. When the login fragment is present,
 * the next and previous actions open the login and registration screens through result launchers,
 * and their results feed back into the view model. Without that fragment, those actions only
 * record button events on the view model.
 */
package nl.ah.appie.quatevel.onboarding

import java.time.LocalDate
import android.content.Context
import com.eldevex.albertheijn.R
import app.tracking6.EventTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.zennolor.LegacyQuateVelOnboardingBase
import app.zennolor.OnboardingEventHandler
import app.zennolor.OnboardingPagesSupplier
import androidx.activity.result.ActivityResultLauncher
import app.helpers.ActivityHelper
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import javax.inject.Inject
import app.lifecycle.observer.LifecycleObserverAdapter
import app.navigation8.IntentFactory
import onboarding.OnboardingCompletionListener
import onboarding.OnboardingNavigator
import onboarding.OnboardingPage
import onboarding.OnboardingPagesListener
import app.navigation.NavigationRequest
import app.quatevel.tracking.QuateVelException
import app.quatevel.tracking.CreateProfileButton
import app.quatevel.tracking.LoginButton
import app.quatevel.tracking.NextButton
import app.quatevel.tracking.SkipButton
import app.web.WebPage
import presentation.LoginOnboardingPage

class LegacyQuateVelOnboardingActivity : LegacyQuateVelOnboardingBase(R.layout.activity_legacy_bonus_box_onboarding), OnboardingCompletionListener, OnboardingNavigator, OnboardingPagesListener {
    val viewModel: QuateVelOnboardingViewModel by viewModels()

    val toolbarConfig = LoginOnboardingPage(
        titleTextRes = R.string.bonus_box_onboarding_title,
        stepTextRes = R.string.bonus_box_onboarding_step_title,
        stepIndicatorDrawableRes = R.drawable.legacy_bonus_box_onboarding_toolbar_drawable,
    )

    /**
     * The cast is unchecked, so a supplier that returns another list type fails only when this
     * value is first read. The page list is built once, on first access.
     */
    @Suppress("UNCHECKED_CAST")
    val lazyState: Lazy<ArrayList<OnboardingPage>> = lazy { OnboardingPagesSupplier(0).invoke() as ArrayList<OnboardingPage> }

    /**
     * Launchers are registered in property initialisers so registration happens before the
     * activity reaches STARTED, which the result API requires.
     */
    private val registrationLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        viewModel.onActivityResultReceived()
        // Registration that was cancelled or failed goes back a step. The view model has been told
        // either way.
        if (result.resultCode != Activity.RESULT_OK) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * A successful login moves on through navigateNext. Any other result code leaves the current
     * page in place.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        viewModel.onActivityResultReceived()
        if (result.resultCode == Activity.RESULT_OK) {
            navigateNext()
        }
    }

    /**
     * Stays null until the first page is selected, so onStart tracks nothing before then.
     */
    private var lastTrackedEvent: NavigationRequest? = null

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        // The observer is bound to this activity instance, so it is attached on every creation,
        // including recreation after a configuration change.
        viewModel.screenState.observe(this, LifecycleObserverAdapter(OnboardingEventHandler(this, 0)))
        // After recreation the view model already holds the state, so the start-up decision runs
        // only on a fresh launch.
        if (savedInstanceState == null) {
            val vm = viewModel
            // A state that is already present means the decision was made earlier, and posting
            // again would repeat the event.
            if (vm.screenState.value != null) return
            // Skip the onboarding once it is no longer active, unless it is forced
            if (vm.authState.current().forceOnboarding || vm.repository.preferences.getBoolean("bonus_box_onboarding_active", true)) {
                vm.screenState.postEvent(
                    QuateVelOnboardingViewModel.Event(QuateVelOnboardingViewModel.Step.ONBOARDING)
                )
            } else {
                vm.finishOnboarding()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-sends the screen event when the user comes back, for example from the login or
        // registration screen.
        lastTrackedEvent?.let { eventTracker.track(it) }
    }

    override fun onComplete() {
        viewModel.finishOnboarding()
    }

    override fun onPageSelected(position: Int, onboardingPage: OnboardingPage) {
        val newEvent = when (supportFragmentManager.findFragmentByTag(TAG_LOGIN)) {
            // Positions are zero-based, so position 2 is tracked as step 3 of 4. While the login
            // fragment exists, the login screen path is tracked instead.
            null -> QuateVelException("/bonus/quatevel/onboard-stap-${position + 1}-van-4")
            else -> NavigationRequest("/bonus/quatevel/onboard-inloggen")
        }
        eventTracker.track(newEvent)
        lastTrackedEvent = newEvent
    }

    fun showFragment(tag: String, factory: () -> Fragment) {
        // The tag check stops repeated calls from stacking a second copy of the same fragment.
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        supportFragmentManager.commit {
            add(R.id.fragment_container, factory(), tag)
        }
    }

    override fun navigateNext() {
        // With the login fragment present, the action opens the login screen and its result
        // returns to loginLauncher. Otherwise SkipButton is recorded on the view model's events.
        if (supportFragmentManager.findFragmentByTag(TAG_LOGIN) != null) {
            val intent = activityIntentFactory.getIntentWithFlag(false)
            loginLauncher.launch(intent)
            eventTracker.track(CreateProfileButton)
        } else {
            viewModel.events.track(SkipButton)
        }
    }

    override fun navigatePrevious() {
        // With the login fragment present, the action opens the registration web page by its id
        // and its result returns to registrationLauncher. Otherwise NextButton is recorded.
        if (supportFragmentManager.findFragmentByTag(TAG_LOGIN) != null) {
            val intent = activityIntentFactory.createSearchIntent(WebPage.REGISTRATION_LOYALTY.id)
            registrationLauncher.launch(intent)
            eventTracker.track(LoginButton)
        } else {
            viewModel.events.track(NextButton)
        }
    }


    companion object {
        const val DEFAULT_PAGE = 0
        private const val TAG_LOGIN = "fragment_login_tag"

        /**
         * The onboarding for personal offers from [quateVelStartDate] (handed back in the result when it ends);
         * [forceOnboarding] shows it even when it was seen before.
         */
        fun createIntent(context: Context, quateVelStartDate: LocalDate, forceOnboarding: Boolean): Intent =
            Intent(context, LegacyQuateVelOnboardingActivity::class.java)
                .putExtra("quateVelStartDate", quateVelStartDate)
                .putExtra("forceOnboarding", forceOnboarding)
    }
}
