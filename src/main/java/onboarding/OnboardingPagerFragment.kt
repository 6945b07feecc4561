/*
 * Fragment that shows onboarding pages in a ViewPager, with a toolbar and a stub-inflated pair of
 * buttons, all driven by the OnboardingPagerConfig in its arguments. onViewCreated reads the
 * config, wires up the toolbar, adapter and buttons, and then restores the saved page. Page
 * selections go through pageChangeListener, which stores the position in uiStateSaveable and calls
 * onPageChanged to notify the activity and relabel the buttons. The click and inflate listeners in
 * this package reach back into binding, buttonsBinding and onboardingPagerConfig.
 */
package onboarding

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import app.helpers.setupToolbar
import app.helpers.viewBinding
import databinding.OnboardingPagerFragmentBinding
import com.dynatrace.android.callback.Callback

class OnboardingPagerFragment : HiltBaseFragmentB() {

    internal val binding by viewBinding { OnboardingPagerFragmentBinding.bind(requireView()) }
    /**
     * This holds the selected page across recreation. It must be assigned before onViewCreated,
     * which reads currentPage.
     */
    lateinit var uiStateSaveable: OnboardingUiStateSaveable
    /**
     * OnboardingStubInflateListener assigns this when buttonsStub inflates.
     */
    internal lateinit var buttonsBinding: OnboardingButtonsBinding

    internal lateinit var onboardingPagerConfig: OnboardingPagerConfig

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            Callback.onPageSelected_ENTER(position)
            try {
                uiStateSaveable.currentPage = position
                onPageChanged(position)
            } finally {
                Callback.onPageSelected_EXIT()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails fast if the arguments lack a config under arg_pager_config.
        onboardingPagerConfig = checkNotNull(
            BundleCompat.getParcelable(
                requireArguments(),
                "arg_pager_config",
                OnboardingPagerConfig::class.java,
            ),
        ) { "Parcelable with key arg_pager_config not found" }
        setupToolbar(binding.toolbar).apply {
            setTitle(null)
            // when toolbarCancelActionEnabled is false and no toolbarActionText is set, then show home icon to provide navigation back
            if (!onboardingPagerConfig.toolbarCancelActionEnabled &&
                onboardingPagerConfig.toolbarActionText == -1
            ) {
                setDisplayHomeAsUpEnabled(true)
                binding.toolbar.setNavigationOnClickListener {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        // With cancel enabled, the navigation icon is set to a fixed drawable, and tapping it
        // dispatches a back press to the activity.
        if (onboardingPagerConfig.toolbarCancelActionEnabled) {
            binding.toolbar.setNavigationIcon(2131231872)
            binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }
        if (onboardingPagerConfig.toolbarActionText != -1) {
            binding.toolbarAction.apply {
                setText(onboardingPagerConfig.toolbarActionText)
                // The click does nothing if the activity does not implement OnboardingListener.
                setOnClickListener {
                    (requireActivity() as? OnboardingListener)
                        ?.onAction()
                }
            }
        }

        binding.viewPager.addOnPageChangeListener(pageChangeListener)
        binding.viewPager.setAdapter(
            OnboardingPagerAdapter(
                childFragmentManager,
                onboardingPagerConfig.onboardingPages,
            ),
        )
        // The inflate listener and the layout resource must both be set before inflate(). Because
        // inflate() calls the listener synchronously, buttonsBinding is ready for the lines that
        // follow.
        binding.buttonsStub.setOnInflateListener(OnboardingStubInflateListener(this))
        // vertical or horizontal buttons layout
        binding.buttonsStub.setLayoutResource(
            if (onboardingPagerConfig.hasVerticalButtonAlignment) {
                2131558882
            } else {
                2131558614
            },
        )
        binding.buttonsStub.inflate()
        buttonsBinding.button.setOnClickListener(NextPageClickListener(this))
        buttonsBinding.materialButton.id = 2131361798

        val shouldShowBorderForSecondaryButton =
            onboardingPagerConfig.secondaryButtonShouldShowBorder
        buttonsBinding.materialButton.apply {
            // The current stroke width is kept when a border is wanted; otherwise it is set to 0,
            // which hides the border.
            strokeWidth = if (shouldShowBorderForSecondaryButton) strokeWidth else 0
        }

        buttonsBinding.materialButton.setOnClickListener(
            SkipToLastPageClickListener(
                this,
            ),
        )

        binding.dividerBottom.isVisible = onboardingPagerConfig.showButtonDivider

        // The saved page is restored without animation. ViewPager does not dispatch onPageSelected
        // when the item is already current, as with page 0, so onPageChanged is called directly to
        // set up the buttons.
        binding.viewPager.setCurrentItem(uiStateSaveable.currentPage, false)
        onPageChanged(uiStateSaveable.currentPage)
    }

    private fun updateButtons(page: OnboardingPage) {
        // The id is reset on every call, so leaving a GoForIt page restores the normal primary id.
        buttonsBinding.button.id = R.id.grp_onb_btn_primary
        when (page) {
            is SkippableOnboardingPage -> {
                buttonsBinding.button.setText(
                    onboardingPagerConfig.buttonPrimaryTextRes,
                )
                buttonsBinding.materialButton.setText(
                    onboardingPagerConfig.buttonSecondaryTextRes,
                )
                buttonsBinding.materialButton.isVisible = true
            }
            is GoForItOnboardingPage -> {
                buttonsBinding.button.id = R.id.grp_onb_btn_primary_go_for_it
                buttonsBinding.button.setText(page.goForItTextResId)
                buttonsBinding.materialButton.isVisible = false
            }
            is TermsAndConditionsOnboardingPage -> {
                // This recursion goes at most one level deep, because a
                // TermsAndConditionsOnboardingPage cannot wrap another one.
                updateButtons(page.onboardingPage)
            }
        }
    }

    /**
     * position must be a valid index into onboardingPages. The activity is told only if it
     * implements OnboardingPagesListener.
     */
    private fun onPageChanged(position: Int) {
        val page = onboardingPagerConfig.onboardingPages[position]
        (requireActivity() as? OnboardingPagesListener)?.onPageSelected(position, page)
        updateButtons(page)
    }

    companion object {
        /**
         * Handles a primary click on page. A skippable page calls navigatePrevious on an
         * OnboardingNavigator activity and animates to the next pager item. A GoForIt page tells
         * an OnboardingCompletionListener activity that onboarding is complete. A terms page
         * delegates to the page it wraps.
         */
        internal fun navigateForPage(fragment: OnboardingPagerFragment, page: OnboardingPage) {
            when (page) {
                is SkippableOnboardingPage -> {
                    (fragment.requireActivity() as? OnboardingNavigator)?.navigatePrevious()
                    fragment.binding.viewPager.apply {
                        setCurrentItem(currentItem + 1, true)
                    }
                }
                is GoForItOnboardingPage -> {
                    (fragment.requireActivity() as? OnboardingCompletionListener)
                        ?.onComplete()
                }
                is TermsAndConditionsOnboardingPage -> {
                    navigateForPage(fragment, page.onboardingPage)
                }
            }
        }
    }
}
