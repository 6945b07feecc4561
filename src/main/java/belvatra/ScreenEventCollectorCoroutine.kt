/*
 * Turns one-shot actions emitted by the fragment's view model into UI work. run suspends while
 * collecting eventFlow and, for each value, a when over DetailsAction types dismisses the screen,
 * shows a child dialog, opens a web page, shows a toast or pushes a child fragment through the
 * navigation controller. Values matching no branch are ignored. run needs the fragment attached
 * with its view present, since requireContext throws otherwise and viewLifecycleOwner is read when
 * an opt-in is required.
 */
package belvatra

import android.widget.Toast
import app.tortalin.presentation.OptInDialogFragment
import app.belvatra.card.DigitalScratchCardDialogFragment
import app.helpers.dismissOrGoBack
import app.helpers.setParcelableArgument
import androidx.core.os.bundleOf
import app.dialog3.showIfNotShown as showFragment
import app.optout.dialog.OptOutDialogFactory
import app.scratchcard.ScratchCardErrorScreen
import web.WebActivityLauncher
import navargs.ProductDetailMode
import Xr.ScratchedOfferSegmentFragment
import kotlinx.coroutines.flow.FlowCollector
import app.compose2.ChromeCustomTabsLauncher

class ScreenEventCollectorCoroutine(private val fragment: ScratchDetailsFragment) {
    suspend fun run() {
        // collect suspends until the flow completes or the calling coroutine is cancelled, so run
        // does not return while events keep arriving.
        fragment.viewModel.eventFlow.collect(
            object : FlowCollector<Any> {
                override suspend fun emit(value: Any) {
                    val action = value
                    when (action) {
                        is DetailsAction.Back -> {
                            fragment.dismissOrGoBack()
                        }
                        is DetailsAction.OptInRequired -> {
                            val model = action.action.model
                            // The listener is registered before the dialog is shown so its result
                            // cannot be missed, and tying it to viewLifecycleOwner removes it when
                            // the view is destroyed.
                            fragment.childFragmentManager.setFragmentResultListener(
                                "OPT_IN_RESULT_KEY",
                                fragment.viewLifecycleOwner,
                                { _, bundle ->
                                    // A successful opt-in keeps this screen; any other result dismisses it or goes back.
                                    if (!bundle.getBoolean("OPT_IN_SUCCESSFUL")) fragment.dismissOrGoBack()
                                }
                            )
                            val optInFragment = OptInDialogFragment()
                            val bundle = bundleOf(
                                Pair("ARG_DIGITAL_CAMPAIGN_OPT_IN_ACTION_MODEL", model)
                            )
                            optInFragment.setArguments(bundle)
                            optInFragment.showFragment(fragment.childFragmentManager, "DIGITAL_CAMPAIGN_OPT_IN_FRAGMENT_TAG")
                        }
                        is DetailsAction.CampaignMoreInfo -> {
                            val url = action.url
                            val activity = fragment.activity
                            // activity is null when the fragment is detached; the URL is then
                            // dropped without error.
                            if (activity != null) {
                                ChromeCustomTabsLauncher.openInCustomTab(activity, url)
                            }
                        }
                        is DetailsAction.TermsAndConditions -> {
                            val context = fragment.requireContext()
                            val launcher = WebActivityLauncher.Factory.forUrl(context, action.url)
                            launcher.setTitleRes(2131954663)
                            fragment.startActivity(launcher.createIntent())
                        }
                        is DetailsAction.OptOutDialog -> {
                            val context = fragment.requireContext()
                            // The confirm callback is a bound reference to the view model's
                            // onOptOutVelsaRioConfirmed, while the decline callback is whatever
                            // optOutDeclined() returns, evaluated now rather than when the user
                            // declines.
                            OptOutDialogFactory.createOptOutDialog(
                                context,
                                fragment.viewModel::onOptOutVelsaRioConfirmed,
                                fragment.optOutDeclined()
                            ).show()
                            val viewModel = fragment.viewModel
                            // Tracking runs right after show, which does not wait for the user's
                            // choice, so the event is recorded each time the dialog is displayed.
                            viewModel.eventTracker.track(ScratchCardErrorScreen(viewModel.campaignId))
                        }
                        is DetailsAction.OptOutFailed -> {
                            val text = fragment.resources.getString(2131954659)
                            Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
                        }
                        is DetailsAction.StartScratching -> {
                            val scratchCardPageContentModel = action.model
                            val scratchCardFragment = DigitalScratchCardDialogFragment()
                            val bundle = bundleOf(

                                Pair("DIGITAL_SCRATCHING_CONTENT_MODEL", scratchCardPageContentModel )
                            )
                            scratchCardFragment.setArguments(bundle)
                            // As with the opt-in dialog, arguments are set on the new fragment
                            // before it is shown, so the dialog can read them when it is created.
                            scratchCardFragment.showFragment(fragment.childFragmentManager, "TAG_DIGITAL_SCRATCH_CARD")
                        }
                        is DetailsAction.ProductDetail -> {
                            // The product detail fragment is built with fixed arguments: false,
                            // REGULAR mode and null.
                            fragment.navigationController.onChildFragmentAdded(

                                fragment.fragmentFactory.productDetail(
                                    action.product, false, ProductDetailMode.REGULAR, null
                                )
                            )

                        }
                        is DetailsAction.ScratchedSegment -> {
                            // apply attaches the parcelable args to the new fragment before it is
                            // handed to the navigation controller.
                            val segmentFragment = ScratchedOfferSegmentFragment().apply {
                                setParcelableArgument(
                                    "args_scratched_offer_segment",
                                    action.args
                                )
                            }

                            fragment.navigationController.onChildFragmentAdded(
                                segmentFragment
                            )


                        }
                    }

                }
            }
        )
    }
}
