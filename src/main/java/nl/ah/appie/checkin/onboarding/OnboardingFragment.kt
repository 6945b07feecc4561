/*
 * Shows a two-page onboarding pager in which each card offers one fulfillment type and forwards
 * the user's choice to the shared view model. The adapter inflates each card and tags its root
 * "tab<position>". The two CMS loads started in onViewCreated look the cards up by those same
 * tags, so filling a card depends on the pager having created it by the time the result arrives. A
 * loaded document replaces the card's placeholders with its title and body lines, and a
 * RequestException puts the bundled string resources there instead. Each page change recolors the
 * two indicator images with short color animations.
 */
package nl.ah.appie.checkin.onboarding

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import checkinanalytics.CheckInAnalyticsManager
import cms.CmsRepository
import com.evernote.android.state.State
import com.eldevex.albertheijn.R
import dagger.hilt.android.AndroidEntryPoint
import dispatchers.AppDispatchers
import fulfillment.FulfillmentType
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.ah.appie.checkin.databinding.OnboardingCardBinding
import nl.ah.appie.checkin.databinding.OnboardingFragmentBinding
import nl.ah.appie.component.cms.documenttypes.SimpleCmsDocument
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.util.viewLifecycleAware
import ordertypes.OrderTypes
import pagerutil.addOnPageChangedListener

@AndroidEntryPoint
class OnboardingFragment : Fragment(R.layout.onboarding_fragment) {
    private val binding by viewLifecycleAware { OnboardingFragmentBinding.bind(requireView()) }

    /**
     * Scoped to the activity, so the instance outlives this fragment and is shared with anything
     * else in that activity asking for the same type.
     */
    private val viewModel by activityViewModels<OnboardingViewModel>()

    /**
     * Saved into the instance state bundle; both loads write here, so it holds whichever document
     * finished loading last.
     */
    @State
    var document: SimpleCmsDocument? = null

    @Inject
    lateinit var cmsRepository: CmsRepository

    @Inject
    lateinit var checkInAnalyticsManager: CheckInAnalyticsManager

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // Runs after super.onAttach so the fragment is attached before fields are injected;
        // cmsRepository and checkInAnalyticsManager are first read in onViewCreated.
        OnboardingInjector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.onboardingViewpager.adapter = OnboardingPagerAdapter { orderType -> viewModel.selectOrderType(orderType) }

        val animationDuration = resources.getInteger(R.integer.base_animation_duration).toLong()

        // Only position 0 is reported, once, when the view is created; the page listener below
        // sends no analytics.
        checkInAnalyticsManager.trackOnboardingPage(OrderTypes.fromPosition(0))

        binding.onboardingViewpager.addOnPageChangedListener { index ->
            val (startColor, endColor) = when (OrderTypes.fromPosition(index)) {
                FulfillmentType.HOME_DELIVERY -> R.color.hd_pink to R.color.pup_green
                FulfillmentType.PICKUP -> R.color.pup_green to R.color.hd_pink
                else -> throw IllegalStateException("Unknown order type in onboarding")
            }
            // The indicators fade in opposite directions between the two colors; the pair is
            // swapped per page.
            animateIndicatorColor(binding.page1Indicator, from = startColor, to = endColor, durationMs = animationDuration)
            animateIndicatorColor(binding.page2Indicator, from = endColor, to = startColor, durationMs = animationDuration)
        }

        // The tag ties each document to a card: "tab0" is the root tag the adapter gives position
        // 0, and "tab1" is the tag for position 1.
        loadDocument("check-in-onboarding-hd", "tab0", OnboardingStrings(R.string.onboarding_hd_fallback_title, R.string.onboarding_hd_fallback_text_1, R.string.onboarding_hd_fallback_text_2, R.string.onboarding_hd_fallback_text_3))
        loadDocument("check-in-onboarding-pup", "tab1", OnboardingStrings(R.string.onboarding_pup_fallback_title, R.string.onboarding_pup_fallback_text_1, R.string.onboarding_pup_fallback_text_2, R.string.onboarding_pup_fallback_text_3))
    }

    private fun loadDocument(documentKey: String, tag: String, onboardingStrings: OnboardingStrings) {
        val repository = cmsRepository
        // The load runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed; the null view check stays as a guard against a missing layout.
        viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.main) {
            try {
                // The fetch runs on the IO dispatcher and resumes on main, so the view lookups and
                // text updates below stay on the UI thread.
                val simpleCmsDocument = withContext(AppDispatchers.io) { repository.get(documentKey, SimpleCmsDocument::class.java) }
                this@OnboardingFragment.document = simpleCmsDocument

                // Null when the pager has not yet instantiated the card with this tag; the result
                // then updates no view, though the document is still stored above.
                val cardView = view?.findViewWithTag<ViewGroup>(tag)
                if (cardView != null) {
                    val card = OnboardingCardBinding.bind(cardView)
                    card.hidePlaceholders()
                    card.bindDocument(simpleCmsDocument)
                }
            } catch (e: RequestException) {
                // The document could not be loaded: show the bundled texts instead
                val cardView = view?.findViewWithTag<ViewGroup>(tag)
                if (cardView != null) {
                    val card = OnboardingCardBinding.bind(cardView)
                    card.hidePlaceholders()
                    card.onboardingTitle.setText(onboardingStrings.titleRes)
                    card.onboardingText1.setText(onboardingStrings.text1Res)
                    card.onboardingText2.setText(onboardingStrings.text2Res)
                    card.onboardingText3.setText(onboardingStrings.text3Res)
                }
            }
        }
    }

    private fun OnboardingCardBinding.bindDocument(simpleCmsDocument: SimpleCmsDocument) {
        onboardingTitle.text = simpleCmsDocument.title
        // Each line of the body fills one of the text fields
        val bodyElements = simpleCmsDocument.body.lines()
        // With body "A\nB", the first field gets "A", the second gets "B" and the third gets null,
        // which clears it; lines past the third are dropped.
        onboardingText1.text = bodyElements.getOrNull(0)
        onboardingText2.text = bodyElements.getOrNull(1)
        onboardingText3.text = bodyElements.getOrNull(2)
    }

    private fun OnboardingCardBinding.hidePlaceholders() {
        // Called on both the success and the fallback path, before any text is set, so a card
        // never shows placeholders next to real text.
        onboardingTitlePlaceholder.isGone = true
        onboardingText1Placeholder.isGone = true
        onboardingText2Placeholder.isGone = true
        onboardingText3Placeholder.isGone = true
    }

    private fun animateIndicatorColor(imageView: ImageView, @ColorRes from: Int, @ColorRes to: Int, durationMs: Long) {
        // The color resource ids are resolved with requireContext, which throws if the fragment is
        // detached. ofArgb blends the two ARGB values over the duration, and every page change
        // starts a new animator for each indicator.
        ValueAnimator.ofArgb(ContextCompat.getColor(requireContext(), from), ContextCompat.getColor(requireContext(), to)).apply {
            addUpdateListener { imageView.setColorFilter(it.animatedValue as Int) }
            duration = durationMs
            start()
        }
    }

    private data class OnboardingStrings(
        @StringRes val titleRes: Int,
        @StringRes val text1Res: Int,
        @StringRes val text2Res: Int,
        @StringRes val text3Res: Int,
    )

    private class OnboardingPagerAdapter(private val onOrderTypeSelected: (FulfillmentType) -> Unit) : PagerAdapter() {
        /**
         * Fixed at two pages, matching the two tags that loadDocument looks for.
         */
        override fun getCount() = 2

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val card = OnboardingCardBinding.bind(LayoutInflater.from(container.context).inflate(R.layout.onboarding_card, container, false))

            // This tag is the only link between a card and the document loaded for it.
            card.root.tag = "tab${position}"

            val orderType = OrderTypes.fromPosition(position)
            val image: Int
            val icon: Int
            val title: Int
            when (orderType) {
                FulfillmentType.HOME_DELIVERY -> {
                    image = R.drawable.onboarding_hd
                    icon = R.drawable.ic_order_hd
                    title = R.string.onboarding_choose_hd
                }
                FulfillmentType.PICKUP -> {
                    image = R.drawable.onboarding_pup
                    icon = R.drawable.ic_order_pup
                    title = R.string.onboarding_choose_pup
                }
                else -> throw IllegalStateException("Unknown order type in onboarding")
            }
            card.onboardingItemImage.setImageResource(image)
            card.onboardingButtonIcon.setImageResource(icon)
            card.onboardingButtonText.setText(title)

            // The order type is captured when the card is created; the fragment's callback passes
            // it to the view model.
            card.onboardingButton.setOnClickListener { onOrderTypeSelected(orderType) }

            container.addView(card.root)
            // The root view itself serves as the page key, which is why isViewFromObject compares
            // the view with the item directly.
            return card.root
        }

        override fun isViewFromObject(view: View, item: Any) = view == item
    }

    companion object
}
