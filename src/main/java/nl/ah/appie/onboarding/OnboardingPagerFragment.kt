/*
 * Shows a ViewPager of onboarding pages whose content, toolbar style and button layout come from
 * an OnboardingPagerConfig passed in the fragment arguments by newInstance. onViewCreated reads
 * the config, sets up the toolbar and adapter, inflates the button layout from a stub, wires the
 * buttons, and then restores the saved page. Each page change goes through onPageSelected, which
 * tells the host activity and relabels the buttons for that page's type. The primary button runs
 * handle on the current page, which either advances, closes, or lets the activity intercept. The
 * host activity may implement CloseHandler, PageSelectionListener and NextInterceptor; when it
 * doesn't, those actions do nothing.
 */
package nl.ah.appie.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evernote.android.state.State
import com.eldevex.albertheijn.R
import databinding.OnboardingPagerFragmentBinding
import nl.ah.appie.util.getParcelableArgument
import nl.ah.appie.util.setupToolbar
import nl.ah.appie.util.viewLifecycleAware
import onboarding.ButtonPage
import onboarding.CloseHandler
import onboarding.Delegating
import onboarding.NextInterceptor
import onboarding.NextPage
import onboarding.OnboardingButtonsBinding
import onboarding.OnboardingItem
import onboarding.OnboardingPagerAdapter
import onboarding.OnboardingPagerConfig
import onboarding.PageSelectionListener
import tracing.ClickTraceHook
import tracing.ClickTraceSession

class OnboardingPagerFragment : Fragment(R.layout.onboarding_pager_fragment) {

    /**
     * Updated on every page change and saved by the state saver, so a recreated view reopens on
     * the same page; starts at 0.
     */
    @State var currentPageIndex = 0
    /**
     * Built from requireView(), so it can only be read once the view exists.
     */
    private val binding by viewLifecycleAware { OnboardingPagerFragmentBinding.bind(requireView()) }
    /**
     * Assigned in onViewCreated; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var onboardingPagerConfig: OnboardingPagerConfig
    /**
     * Assigned only inside the stub's inflate listener, which must run before the button listeners
     * or updateButtons touch it.
     */
    private lateinit var buttonsBinding: OnboardingButtonsBinding

    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // The trace session is always ended with the PageSelected hook, even if the page
            // handling throws.
            ClickTraceSession.begin()
            try {
                currentPageIndex = position
                this@OnboardingPagerFragment.onPageSelected(position)
            } finally {
                ClickTraceHook.end(ClickTraceHook.HookType.PageSelected)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onboardingPagerConfig = getParcelableArgument<OnboardingPagerConfig>(ARG_PAGER_CONFIG)

        val toolbar = binding.toolbar.apply {
            setupToolbar(this).apply {
                title = null

                // A titleResId of -1 means no title; only a non-modal pager without a title gets
                // an up arrow that finishes the activity.
                if (!onboardingPagerConfig.isModal && onboardingPagerConfig.titleResId == -1) {
                    setDisplayHomeAsUpEnabled(true)
                    setNavigationOnClickListener { activity?.finish() }
                }
            }
            // Runs after setupToolbar, so for modal pagers the close icon and its listener replace
            // whatever that set.
            if (onboardingPagerConfig.isModal) {
                setNavigationIcon(R.drawable.ic_close)
                setNavigationOnClickListener { requireActivity().finish() }
            }
        }

        if (onboardingPagerConfig.titleResId != -1) {
            binding.toolbarText.apply {
                setText(onboardingPagerConfig.titleResId)
                setOnClickListener {
                    // Forwards taps on the title text to the toolbar's own click handling.
                    toolbar.performClick()
                }
            }
        }

        binding.onboardingViewpager.addOnPageChangeListener(pageChangeListener)
        binding.onboardingViewpager.adapter = OnboardingPagerAdapter(childFragmentManager, pages)

        // This listener must be registered before inflate() below, because buttonsBinding is only
        // assigned here and is read right after.
        binding.buttonsViewStub.setOnInflateListener { _, inflated ->
            buttonsBinding = OnboardingButtonsBinding.bind(inflated)
        }
        binding.buttonsViewStub.apply {
            layoutResource = if (onboardingPagerConfig.verticalButtons) {
                R.layout.vertical_buttons
            } else {
                R.layout.horizontal_buttons
            }
            inflate()
        }

        buttonsBinding.primaryButton.setOnClickListener {
            // Uses the pager's live current item rather than currentPageIndex.
            handle(pages[binding.onboardingViewpager.currentItem])
        }
        buttonsBinding.secondaryButton.apply {
            // When keepStroke is false the outline is removed by setting its width to 0; otherwise
            // the existing width is reapplied.
            strokeWidth = if (onboardingPagerConfig.keepStroke) this.strokeWidth else 0
            setOnClickListener {
                (requireActivity() as? CloseHandler)?.onClose()
            }
        }

        binding.dividerBottom.isVisible = onboardingPagerConfig.showDivider

        // The explicit call below makes sure the activity and the buttons match the first shown
        // page, even when the pager reports no change, as with index 0.
        binding.onboardingViewpager.setCurrentItem(currentPageIndex, false)
        onPageSelected(currentPageIndex)
    }

    private val pages get() = onboardingPagerConfig.pages

    private fun onPageSelected(position: Int) {
        // position must be a valid index into pages.
        val selectedItem = onboardingPagerConfig.pages[position]

        (requireActivity() as? PageSelectionListener)?.onPageChanged(position, selectedItem)

        updateButtons(selectedItem)
    }

    private fun updateButtons(item: OnboardingItem) {
        when (item) {
            is NextPage -> {
                buttonsBinding.primaryButton.setText(onboardingPagerConfig.nextLabel)
                buttonsBinding.secondaryButton.run {
                    text = onboardingPagerConfig.secondaryLabel
                    visibility = View.VISIBLE
                }
            }
            is ButtonPage -> {
                // A ButtonPage shows its own label and fully hides the secondary button with GONE.
                buttonsBinding.primaryButton.text = item.label
                buttonsBinding.secondaryButton.visibility = View.GONE
            }
            is Delegating -> updateButtons(item.item)
        }
    }

    // Primary action of a page: advance unless the activity intercepts it, or close on the last page.
    private fun handle(item: OnboardingItem) {
        when (item) {
            is NextPage -> {
                // A null interceptor or a false result falls through to advancing; only true stops
                // it.
                if ((requireActivity() as? NextInterceptor)?.handleNext() == true) {
                    return
                }
                goToNextPage()
            }
            is ButtonPage -> (requireActivity() as? CloseHandler)?.onClose()
            is Delegating -> handle(item.item)
        }
    }

    private fun goToNextPage() {
        // ViewPager clamps indexes past the end, so on the last page (e.g. 3 pages, current 2,
        // asked for 3) nothing moves.
        binding.onboardingViewpager.setCurrentItem(binding.onboardingViewpager.currentItem + 1, true)
    }

    companion object {
        private val TAG = OnboardingPagerConfig::class.simpleName!!
        /**
         * Shared key between newInstance and the read in onViewCreated.
         */
        private const val ARG_PAGER_CONFIG = "arg_pager_config"

        /**
         * The fragment must be created this way, since onViewCreated needs the config from its
         * arguments.
         */
        fun newInstance(config: OnboardingPagerConfig): OnboardingPagerFragment = OnboardingPagerFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_PAGER_CONFIG, config)
            }
        }
    }
}
