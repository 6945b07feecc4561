/*
 * Runs a stamps onboarding flow: a pager of introduction pages appears first, then the view
 * model's step stream swaps login, loyalty or opt-in fragments into one holder, or ends the flow.
 * Dependencies are pulled from DorviRelComponentHolder in onCreate and must be in place before the
 * lazy view model is first read. Each fragment is looked up by tag before being created, so a
 * recreated activity reuses what the fragment manager kept. The activity reports RESULT_OK only
 * when the purchase step arrives; every other exit leaves RESULT_CANCELED.
 */
package nl.ah.appie.evlenia.onboarding

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.shared.core.analytics.event.PageViewEvent
import app.shared.core.component.onboarding.ButtonTextPageItem
import app.shared.core.component.onboarding.ItemWrapper
import app.shared.core.component.onboarding.LastPageItem
import app.shared.core.component.onboarding.OnPageShownListener
import app.shared.core.component.onboarding.OnboardingPagerConfig
import app.shared.core.component.onboarding.OnboardingPagerListener
import app.shared.core.component.onboarding.PagerItem
import app.shared.core.di.AppComponent
import app.shared.core.helper.ActivityHelper
import app.shared.core.stamps.DorviRelComponentHolder
import app.shared.core.stamps.DorviRelEventTracker
import app.shared.core.stamps.onboardingPageNames
import app.shared.core.stamps.onboarding.LoginFragmentFactory
import app.shared.core.stamps.onboarding.LoyaltyFragmentFactory
import app.shared.core.stamps.onboarding.OnboardingStep.STEP_LOGIN_ONBOARDING
import app.shared.core.stamps.onboarding.OnboardingStep.STEP_LOYALTY_ONBOARDING
import app.shared.core.stamps.onboarding.OnboardingStep.STEP_OPT_IN_ONBOARDING
import app.shared.core.stamps.onboarding.OnboardingStep.STEP_PURCHASE_STAMPS
import app.shared.core.stamps.onboarding.OnboardingStep.STEP_SHOW_B2B_ERROR
import app.shared.core.stamps.onboarding.OptInFragmentFactory
import app.shared.core.stamps.onboarding.DorviRelOnboardingViewModel
import app.shared.core.stamps.onboarding.optin.OnboardingOptInFragment
import app.shared.core.stamps.onboarding.optin.OptInViewState
import app.shared.core.ui.base.activity.BaseActivity
import app.shared.core.util.dialog.AlertDialogFragment
import app.shared.core.util.dialog.AlertDialogFragment.AlertDialogFragmentBuilder
import app.shared.core.util.dialog.AlertDialogFragment.AlertDialogListener
import app.shared.core.util.dismissDialog
import app.shared.core.util.showDialog
import com.eldevex.albertheijn.R
import nl.ah.appie.component.onboarding.OnboardingPagerFragment

/**
 * Activity that shows the correct flow fragments.
 */
class DorviRelOnboardingActivity :
    BaseActivity(R.layout.purchase_stamps_onboarding_activity),
    AlertDialogListener,
    OnboardingPagerListener,
    OnPageShownListener {

    /**
     * Set in onCreate from the component; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var eventTracker: DorviRelEventTracker

    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy: viewModelFactory is read only on first access, which happens at the observe call in
     * onCreate, after the factory has been assigned.
     */
    private val viewModel by viewModels<DorviRelOnboardingViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both dependencies are assigned before super.onCreate so they are ready before the base
        // class runs; the cast throws ClassCastException if the holder supplies another component
        // type.
        val component = DorviRelComponentHolder.componentProvider.get() as AppComponent.DorviRelComponentImpl
        eventTracker = component.eventTracker()
        viewModelFactory = component.viewModelFactory()
        super.onCreate(savedInstanceState)

        // Seven pages; the seventh, which carries the button, has its visibility fixed from the
        // login state at creation time.
        val onboardingItems = listOf(
            LastPageItem(titleResId = R.string.onboarding_introduction_text_1, animationResId = R.drawable.purchase_stamps_onboarding_visual_1),
            LastPageItem(titleResId = R.string.onboarding_introduction_text_2, animationResId = R.drawable.purchase_stamps_onboarding_visual_2),
            LastPageItem(titleResId = R.string.onboarding_introduction_text_3, animationResId = R.drawable.purchase_stamps_onboarding_visual_3),
            LastPageItem(titleResId = R.string.onboarding_introduction_text_4, animationResId = R.drawable.purchase_stamps_onboarding_visual_4),
            LastPageItem(titleResId = R.string.onboarding_introduction_text_5, animationResId = R.drawable.purchase_stamps_onboarding_visual_5),
            LastPageItem(titleResId = R.string.onboarding_introduction_text_6, animationResId = R.drawable.purchase_stamps_onboarding_visual_6),
            ItemWrapper(
                isVisible = ActivityHelper.isLoggedIn(application),
                wrappedItem = ButtonTextPageItem(
                    titleResId = R.string.onboarding_introduction_text_7,
                    animationResId = R.drawable.purchase_stamps_onboarding_visual_7,
                    buttonTextResId = R.string.onboarding_introduction_button_go_for_it
                )
            )
        )

        ActivityHelper.prepare(this)
        // Cancel is the default result, so back, skip-driven finishes or the B2B dialog all report
        // cancel unless STEP_PURCHASE_STAMPS later overrides it.
        setResult(Activity.RESULT_CANCELED)

        // Tagged with the pager's configKey so that, after recreation, the existing pager is found
        // and shown again instead of a second one being built.
        findOrAddFragment(
            fragmentFactory = {
                OnboardingPagerFragment.newInstance(
                    config = OnboardingPagerConfig(
                        onboardingItems = onboardingItems,
                        showSkipButton = true
                    )
                )
            },
            tag = OnboardingPagerFragment.configKey
        )

        // Each emitted step replaces whatever fragment sits in the holder; steps not listed leave
        // the current screen as it is.
        viewModel.viewStates.observe(this) { viewState ->
            when (viewState.step) {
                STEP_LOGIN_ONBOARDING -> {
                    // The factory objects are passed as the fragmentFactory lambda and run only
                    // when no fragment with this tag exists yet.
                    findOrAddFragment(LoginFragmentFactory, TAG_LOGIN_FRAGMENT)
                }
                STEP_LOYALTY_ONBOARDING -> {
                    findOrAddFragment(LoyaltyFragmentFactory, TAG_LOYALTY_FRAGMENT)
                }
                STEP_OPT_IN_ONBOARDING -> {
                    // For this step the payload must be an OptInViewState, otherwise the cast
                    // throws.
                    val optInViewState = viewState.payload as OptInViewState
                    (findOrAddFragment(OptInFragmentFactory, TAG_OPT_IN_FRAGMENT) as OnboardingOptInFragment)
                        .apply {
                            // Every emission replaces the fragment's arguments with the newest
                            // state under KEY_VIEW_STATE.
                            arguments = Bundle().apply {
                                putParcelable(KEY_VIEW_STATE, optInViewState)
                            }

                            // Only a fragment already on screen is asked to refresh.
                            if (isVisible) {
                                refreshViewState()
                            }
                        }
                }
                STEP_PURCHASE_STAMPS -> {
                    // The only place RESULT_OK is set; finish follows directly so the caller
                    // receives it.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                STEP_SHOW_B2B_ERROR -> {
                    // The dialog tag is what onDialogButtonClicked matches on to close the
                    // activity.
                    showDialog(
                        AlertDialogFragmentBuilder().apply {
                            setTitle(R.string.purchase_stamps_dialog_not_for_b2b_title)
                            setMessage(R.string.purchase_stamps_dialog_not_for_b2b_message)
                            setPositiveButton(R.string.dialog_ok, dismissOnClick = true)
                        }.build(),
                        supportFragmentManager,
                        TAG_B2B_ERROR_DIALOG
                    )
                }
                else -> {
                    // Do nothing
                }
            }
            false
        }
    }

    override fun onSkipClicked() {
        // The view model decides the next step; the observer above reacts to it.
        viewModel.skip()
    }

    override fun onPageShown(index: Int, onboardingPage: PagerItem) {
        // The index must be inside onboardingPageNames, or the lookup throws
        // IndexOutOfBoundsException.
        eventTracker.analytics.trackEvent(PageViewEvent(onboardingPageNames[index]))
    }

    /**
     * Returns true only when the B2B dialog's positive button closes the activity; any other
     * dialog or button returns false.
     */
    override fun onDialogButtonClicked(alertDialogFragment: AlertDialogFragment, which: Int, extras: Bundle?): Boolean =
        when (alertDialogFragment.tag) {
            TAG_B2B_ERROR_DIALOG -> {
                if (which == AlertDialog.BUTTON_POSITIVE) {
                    finish()
                    true
                } else {
                    false
                }
            }
            else -> false
        }

    override fun onDialogCancelled(alertDialogFragment: AlertDialogFragment): Boolean {
        // The dialog is dismissed here, yet false is still returned.
        dismissDialog(alertDialogFragment)
        return false
    }

    /**
     * Shows the fragment with the given [tag] in the fragment holder, creating it with
     * [fragmentFactory] when it has not been added yet.
     */
    private fun findOrAddFragment(fragmentFactory: () -> Fragment, tag: String): Fragment =
        supportFragmentManager.findFragmentByTag(tag)?.also { fragment ->
            showFragment(fragment, null)
        } ?: run {
            // A new fragment gets its tag here; an existing one already carries it, which is why
            // showFragment receives null on the reuse path.
            fragmentFactory().also { fragment ->
                showFragment(fragment, tag)
            }
        }

    private fun showFragment(fragment: Fragment, tag: String?) {
        // Replace leaves only this fragment in fragment_holder; commit is asynchronous, so the
        // swap happens after this call returns.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_holder, fragment, tag).commit()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
        /**
         * These tags are the lookup keys for findOrAddFragment and the dialog callback, so
         * changing one loses the reuse of fragments kept across recreation.
         */
        private const val TAG_LOGIN_FRAGMENT = "OnboardingLoginFragment"
        private const val TAG_LOYALTY_FRAGMENT = "OnboardingLoyaltyFragment"
        private const val TAG_OPT_IN_FRAGMENT = "OnboardingOptInFragment"
        private const val TAG_B2B_ERROR_DIALOG = "fragment-purchase-stamps-b2b-error-dialog"
        private const val KEY_VIEW_STATE = "viewstate"
    }
}
