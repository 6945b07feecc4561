/*
 * Shows a bonus offer inside a bottom sheet and drives the dialogs that come with activating it.
 * The offer is read from the fragment arguments, and its subtype decides which child page is
 * shown, while a Compose view added to the content container draws the shared composables. Once
 * the view exists, view model events are collected only while the fragment is resumed and become a
 * warning dialog or a limit-reached dialog. The warning dialog's answer returns through a fragment
 * result listener that hands it to the same view model, and a second collector reports upward
 * whenever the button state is null.
 */
package app.hilt.internal

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import bonus6.AlvoVanModel
import bonus6.BonusOffer
import app.quatevel.ui2.QuateVelErrorDialogFragment
import app.quatevel.state.OfferActivationState as QuateVelEvent
import quatevel.offer.QuateVelOfferViewModel
import app.caldalin.QuateVelWarningDialogFragment
import app.checkout7.Product2
import app.dialog3.showIfNotShown as showDialog
import navigation.FragmentNavigator as FragmentFactory
import app.theme5.AppThemeFromSettings
import javax.inject.Inject
import kotlinx.coroutines.launch

class QuateVelOfferActivationBottomSheetFragment : CydeToBase() {

    override fun getToolbarId(): Int = R.id.page_bottom_sheet

    override fun getBackToolbarId(): Int = R.id.back_to_product_button

    @Inject lateinit var fragmentFactory: FragmentFactory

    /**
     * Read on first access, normally from createFragment; the arguments must hold a BonusOffer
     * under bonus_box_offer, or requireArguments or error throws.
     */
    private val bonusModel: BonusOffer by lazy {
        BundleCompat.getParcelable(requireArguments(), "bonus_box_offer", BonusOffer::class.java)
            ?: error("Parcelable with key bonus_box_offer not found")
    }

    /**
     * Scoped to this fragment, and internal so QuateVelWarningResultListener can reach it through
     * the fragment.
     */
    internal val viewModel by viewModels<QuateVelOfferViewModel>()

    /**
     * Only Product and AlvoVanModel offers have a page; any other subtype throws here.
     */
    /** A child pushed onto the sheet's back stack: the toolbar shows the close icon for it. */
    fun onChildFragmentShown() = setRootToolbar()

    override fun createFragment(): Fragment = when (val model = bonusModel) {
        is Product2 -> fragmentFactory.bonusProductDetail(model)
        is AlvoVanModel -> fragmentFactory.alvoVanPreview(model)
        else -> throw IllegalStateException("Unexpected BonusModel type.")
    }

    override fun onContentViewCreated(inflater: LayoutInflater, container: ViewGroup) {
        container.addView(
            ComposeView(requireContext()).apply {
                // Frees the composition as soon as the view leaves the window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent {
                    AppThemeFromSettings {
                        QuateVelComposables()
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With this fragment as lifecycle owner, results are delivered only while it is at least
        // started, and the listener is removed when it is destroyed.
        super.onViewCreated(view, savedInstanceState)
        // Warning Dialog Result registration
        childFragmentManager.setFragmentResultListener(
            "QuateVelWarningDialogFragmentResult",
            this,
            QuateVelWarningResultListener(this)
        )

        lifecycleScope.launch {
            // Collection stops when the fragment drops below resumed and starts again on resume,
            // so dialogs are never opened from a paused fragment.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.events.collect {
                    when (it) {
                        is QuateVelEvent.ActivationWarning -> showWarningDialog(it.offer)
                        is QuateVelEvent.ActiveOfferLimitReached -> {
                            // totalOffers may be null and goes into the dialog arguments
                            // unchanged.
                            showLimitReachedDialog(it.activatedOffers, it.totalOffers)
                        }
                        is QuateVelEvent.MaxOffersActivated -> Unit
                    }
                }
            }
        }

        // Unlike the events collector, this runs for the whole view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                // This fires again on every emitted state whose button state is null, not only the
                // first one.
                if (it.buttonState == null) {
                    // Report to the parent once the button state is cleared
                    childFragmentManager.setFragmentResult("BONUS_OFFER_ACTIVATED_REQUEST_KEY", bundleOf())
                }
            }
        }
    }

    private fun showWarningDialog(offer: BonusOffer) {
        QuateVelWarningDialogFragment()
            .apply {
                arguments = bundleOf("offer" to offer)
            }
            .showDialog(childFragmentManager, "QuateVelWarningDialogFragment")
    }

    private fun showLimitReachedDialog(activatedOffers: Int, totalOffers: Int?) {
        QuateVelErrorDialogFragment()
            .apply {
                arguments = bundleOf(
                    "arg_activated_offers" to activatedOffers,
                    "arg_total_offers" to totalOffers,
                )
            }
            .showDialog(childFragmentManager, "QuateVelErrorDialogFragment")
    }
}
