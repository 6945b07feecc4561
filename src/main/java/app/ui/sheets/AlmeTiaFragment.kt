/*
 * Shows the product-brand FilterScreen as a bottom sheet backed by ProductBrandViewModel and turns
 * each NavigationAction it raises into a fragment, activity or dialog. Compose content reports
 * destinations through onNavigationDestinationChanged, and navigate dispatches them by subtype.
 * Destinations not matched here fall through to super.navigate. External button links first open a
 * warning dialog, and that dialog's button clicks come back through onDialogButtonClicked, which
 * hands them to ExternalUrlWarningDialog.
 */
package app.ui.sheets

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import android.os.Bundle
import app.analytics8.ScreenViewProvider
import app.brand.ProductBrandViewModel
import app.brand.ui.FilterScreen
import member.FlutterNavigationStackHandler as ExternalUrlHandler
import app.compose2.ExternalUrlWarningDialog
import app.dialog3.AlertDialogFragment
import app.navigation7.NavigationAction
import app.richcontent.RichContentFragment
import dagger.hilt.android.AndroidEntryPoint
import favorites.ui2.FavoritesBottomSheetLauncher

@AndroidEntryPoint
class AlmeTiaFragment : HiltBaseSheet(), AlertDialogFragment.AlertDialogListener {

    /**
     * A getter rather than a stored value, so it reads viewModelDelegate only on access and can
     * refer to a property declared below it.
     */
    private val viewModel get() = viewModelDelegate.value

    private val viewModelDelegate = viewModels<ProductBrandViewModel>()

    /**
     * The view model itself serves as the screen-view source, so screen tracking follows whatever
     * ProductBrandViewModel reports.
     */
    override val screenViewProvider: ScreenViewProvider get() {
        return viewModel
    }

    @Composable
    override fun renderContent(
        productAddToFavoritesNavigator: FavoritesBottomSheetLauncher,
        onNavigationDestinationChanged: (NavigationAction) -> Unit,
        onBackPressed: () -> Unit
    ) {
        FilterScreen(
            productAddToFavoritesNavigator = productAddToFavoritesNavigator,
            onNavigationDestinationChanged = { onNavigationDestinationChanged(it as NavigationAction) },
            onBackPressed = onBackPressed,
        )
    }


    override fun navigate(destination: NavigationAction) {
        when (destination) {
            is NavigationAction.RichContentBottomSheet -> {
                // Shown on childFragmentManager without a tag, so it is tied to this sheet's
                // lifecycle.
                RichContentFragment.newInstance(destination.index, destination.screenTitle)
                    .show(childFragmentManager, null)
            }
            is NavigationAction.VideoPlayer -> {
                requireActivity().startActivity(
                    activityIntentFactory.createVideoPlayerIntent("", destination.videoPlayerArgs)
                )
            }
            is NavigationAction.YoutubePlayer -> {
                requireActivity().startActivity(
                    activityIntentFactory.createYoutubePlayerIntent(destination.url)
                )
            }
            is NavigationAction.ZalbeBexButtonLink -> {
                val url = destination.link

                // The Boolean `when` covers both branches, so it needs no else case.
                when (destination.isExternalLink) {
                    true -> {
                        // The dialog is attached to childFragmentManager, and its button result
                        // reaches onDialogButtonClicked below.
                        ExternalUrlWarningDialog.showExternalUrlWarning(
                            context = requireContext(),
                            fragmentManager = childFragmentManager,
                            url = url,
                        )
                    }
                    // Runs only when the hosting activity implements ExternalUrlHandler; with any
                    // other activity the link is silently ignored.
                    false -> (activity as? ExternalUrlHandler)?.openUrl(url, true)
                }
            }
            is NavigationAction.ChooseAlternative -> {
                requireActivity().startActivity(
                    activityIntentFactory.createChooseAlternativeIntent(
                        smartSubstitutesSearchArgs = destination.searchArgs,
                        consistentCallToActionVariationGroupId = destination.consistentCallToActionVariationGroupId,
                        source = destination.product,
                    )
                )
            }
            is NavigationAction.PrivacyConsentDialog -> {
                // Unlike the other dialogs, this one goes on parentFragmentManager, with a fixed
                // tag.
                fragmentFactory.createPrivacyConsentDialog().show(parentFragmentManager, "PrivacyConsentDialogFragment")
            }
            else -> super.navigate(destination)
        }
    }


    /**
     * All dialog button clicks are delegated, and its Boolean is returned unchanged.
     */
    override fun onDialogButtonClicked(
        alertDialogFragment: AlertDialogFragment,
        buttonId: Int,
        data: Bundle?
    ): Boolean = ExternalUrlWarningDialog.onDialogButtonClicked(alertDialogFragment, buttonId, data)
}
