package app.rensatia

import app.theme5.AppThemeFromSettings
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldevex.albertheijn.R
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.compose.settings.getSettings
import app.compose.state.StateCollector
import app.compose2.ChromeCustomTabsLauncher
import app.compose2.ExternalUrlWarningDialog
import app.deeplink.DeepLinkHost
import app.dialog3.AlertDialogFragment
import app.dialog3.AlertDialogFragment.AlertDialogListener
import app.dialog3.showBottomSheet
import app.dropdown.DropdownDialog
import app.favorites.FavoritesSheetListener
import app.zalbebex.AllowedMimeTypes
import app.fragment.insets.FragmentInsetsListener
import app.mapping3.formatWebShopItemId
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.privacy.preferences.PrivacyPreferences
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.myorders.detail.PrivacyConsentDialogFragment
import app.recipe2.mapToRecipeCard
import app.richcontent.RichContentFragment
import belbetor.BelbeTorFragment
import app.theme5.AppTheme
import app.ui.animation.NotificationSnackbar
import app.util.flow.asFlow
import model.convert.ActionConverters
import ixnobex.ZalbeBexAction
import web.WebActivityLauncher
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ZalbeBexFragment: ActionRowFactory(), AlertDialogListener,
    PrivacyConsentDialogFragment.Callback2, ScreenViewHost {

    @Inject
    lateinit var fragmentFactory: FragmentFactory

    @Inject
    lateinit var navigationController: FragmentInsetsListener

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var deepLinkHandler: PrivacyPreferences

    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    internal val viewModel: ZalbeBexViewModel by viewModels()

    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    private val favoritesSheetListener = FavoritesSheetListener(this)
    private val dropdownSheetListener = ClassFilterCallback(this)

    /**
     * Activity-result launchers must be registered during construction, before the fragment
     * reaches CREATED; registering later throws, so these stay as property initializers.
     */
    private val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this)
    )

    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback(this)
    )

    private val mimeTypesLauncher = registerForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments(),
        ImageUrisCallback(this)
    )

    private val takePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture(),
        TookPhotoCallback(this)
    )

    override fun onDialogDismissed(alertDialogFragment: AlertDialogFragment): Boolean {
        // Dismissal handling is left to the listener's shared defaults.
        return AlertDialogFragment.AlertDialogListener.AlertDialogListenerDefaults.onDialogDismissed(alertDialogFragment)
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onDialogButtonClicked(
        alertDialogFragment: AlertDialogFragment,
        buttonId: Int,
        data: Bundle?
    ): Boolean {
        // Button clicks are handled by the external URL warning dialog helper, which matches the
        // dialog opened in the ExternalLink branch.
        return ExternalUrlWarningDialog.onDialogButtonClicked(
            alertDialogFragment = alertDialogFragment,
            buttonId = buttonId,
            data = data
        )
    }

    override fun onDialogDismissed() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed with the view lifecycle, not the fragment's, so state
        // collection stops when the view is destroyed while the fragment stays on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val state by StateCollector.collectState(flow = viewModel.state)
            val currentScreenWidth = LocalConfiguration.current.screenWidthDp
            // The callback is rebuilt only when the fragment or the screen width in dp changes, so
            // a rotation or resize produces a new one and SideEffect reports the new width.
            val onFwfChange = remember(this@ZalbeBexFragment, currentScreenWidth) {
                ScreenWidthCallback(this@ZalbeBexFragment, currentScreenWidth)
            }
            // SideEffect runs after every successful recomposition, not only when the width
            // changes.
            SideEffect(onFwfChange)
            AppThemeFromSettings(
                settings = getSettings()
            ) {
                ZalbeBexScreenContent(
                    state = state,
                    viewModel = viewModel
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Actions are collected in the view lifecycle scope, so none are handled while no view
        // exists, and requireView/requireContext below are only reached while the view is alive.
        viewModel.actions.asFlow().onEach { action: ZalbeBexAction ->
            when (action) {
                is ZalbeBexAction.ZalbeBexRecipeSearch -> {
                    val query = action.data.i
                    val filters = query?.filters ?: emptyMap()
                    // When no sort order is given, an empty string is passed instead of null.
                    val sortBy = query?.sortBy?.name ?: ""
                    val priorityRecipes = query?.priorityRecipeIds ?: listOf()
                    // Both the search text and the filters must be null or empty for the
                    // background to reset; a query with only filters keeps the current background.
                    val shouldResetBackground = query?.searchText.isNullOrEmpty() && query?.filters.isNullOrEmpty()
                    val fragment = fragmentFactory.createRecipeSearchFragment(
                        query = query?.searchText,
                        filters = filters,
                        sortBy = sortBy,
                        priorityRecipes = priorityRecipes,
                        shouldResetBackground = shouldResetBackground,
                        title = action.laneTitle
                    )

                    navigationController.onChildFragmentAdded(fragment)
                }

                is ZalbeBexAction.ChooseAlternative -> {
                    requireActivity().startActivity(
                        activityIntentFactory.createChooseAlternativeIntent(
                            searchArgs = action.searchArgs,
                            screenSource = action.consistentCallToActionVariationGroupId,
                            product = action.product
                        )
                    )
                }

                is ZalbeBexAction.ExternalLink -> {
                    ExternalUrlWarningDialog.showExternalUrlWarning(
                        requireContext(),
                        childFragmentManager,
                        action.link,
                        action.displayUrl,
                        "dialog_external_url_warning"
                    )
                }

                is ZalbeBexAction.FileSelectionMenu -> {
                    showBottomSheet(
                        BelbeTorFragment().apply {
                            // The bottom sheet is handed the host activity directly instead of
                            // reaching it through its own attachment.
                            this.activity = this@ZalbeBexFragment.requireActivity()
                        },
                        fragmentManager = childFragmentManager,
                        tag = "FileUploadSelectionBottomSheet"
                    )
                }

                is ZalbeBexAction.InAppLink -> {
                    (activity as? DeepLinkHost)?.openDeepLink(action.link, true)
                }

                is ZalbeBexAction.DropDownSelectionMenu -> {
                    showBottomSheet(
                        DropdownDialog(),
                        fragmentManager = childFragmentManager,
                        tag = "DropdownSelectionBottomSheet"
                    )
                }

                is ZalbeBexAction.OpenCamera -> {
                    // Launching is skipped while the fragment is detached from a context.
                    context?.let {
                        takePhotoLauncher.launch(action.uri)
                    }
                }

                is ZalbeBexAction.OpenAppSettings -> {
                    context?.let {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The settings screen is opened for the package named by the activity; the
                        // URI takes the form "package:<name>".
                        val uri = Uri.fromParts("package", activity?.packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    }
                }

                is ZalbeBexAction.AlvoVan2 -> {
                    navigationController.onChildFragmentAdded(
                        fragmentFactory.createProductDetails(
                            productItemId = action.product.id,
                            webShopItemId = action.product.webShopId.formatWebShopItemId()
                        )
                    )
                }

                is ZalbeBexAction.RichContentBottomSheet -> {
                    RichContentFragment.newInstance(action.index, action.id)
                        .show(
                            childFragmentManager,
                            "RichContentBottomSheet"
                        )
                }

                is ZalbeBexAction.AlmeTia -> {
                    fragmentFactory.createAlmeTiaSheet(
                        action.product.webShopId,
                        false
                    ).show(
                        childFragmentManager,
                        null
                    )
                    // This listener and the one registered for UpdateFavoriteRecipe share the
                    // "favorites_bottom_sheet" key; each registration replaces the previous one,
                    // so the most recently opened sheet decides which callback gets the result.
                    childFragmentManager.setFragmentResultListener(
                        "favorites_bottom_sheet", viewLifecycleOwner, dropdownSheetListener
                    )
                }

                is ZalbeBexAction.RequestCameraPermission -> {
                    context?.let {
                        permissionsLauncher.launch(action.permissions.toTypedArray())
                    }
                }

                is ZalbeBexAction.FilePicker -> {
                    // The document picker allows several files, limited to the MIME types in
                    // AllowedMimeTypes.
                    mimeTypesLauncher.launch(AllowedMimeTypes.allowedMimeTypes)
                }

                is ZalbeBexAction.Login -> {
                    // The result of this intent arrives in ResultCallback through intentLauncher.
                    val intent = activityIntentFactory.createSearchIntent(null)
                    intentLauncher.launch(intent)
                }

                is ZalbeBexAction.RecipeDetails2 -> {
                    val fragment = fragmentFactory
                        .createRecipeFragment(action.recipe.mapToRecipeCard(), null)
                    navigationController.onChildFragmentAdded(fragment)
                }

                is ZalbeBexAction.SelroRaRecipeDetails -> {
                    val fragment = fragmentFactory
                        .createRecipeFragment(action.recipeArgs, null)
                    navigationController.onChildFragmentAdded(fragment)
                }

                is ZalbeBexAction.UpdateFavoriteRecipe -> {
                    fragmentFactory
                        .createFavoriteRecipeDialog(
                            recipeId = action.recipeId,
                            recipeType = ActionConverters.toApiAction(action.recipeAuthor),
                            screenSource = action.screenSource
                        ).show(
                            childFragmentManager,
                            "DIALOG_ADD_TAG"
                        )

                    // Same result key as the AlmeTia branch; registering here replaces
                    // that listener with favoritesSheetListener.
                    childFragmentManager.setFragmentResultListener(
                        "favorites_bottom_sheet", viewLifecycleOwner, favoritesSheetListener
                    )
                }

                is ZalbeBexAction.ProductDetails2 -> {
                    val fragment = fragmentFactory.createProductDetails(action.product)
                    navigationController.onChildFragmentAdded(fragment)
                }

                is ZalbeBexAction.WebFlow2 -> {
                    val intent = WebActivityLauncher.Factory
                        .forRegistration(requireActivity(), action.webFlowtype)
                        .createIntent()
                    activity?.startActivity(intent)
                }

                is ZalbeBexAction.ZalbeBex -> {
                    navigationController.onChildFragmentAdded(
                        fragmentFactory.createZalbeBex(action.pageId, null)
                    )
                }

                is ZalbeBexAction.PdfLink -> {
                    startActivity(
                        WebActivityLauncher.Factory
                            .forUrl(requireContext(), action.link)
                            .createIntent()
                    )
                }

                is ZalbeBexAction.ZalbeBexRecipeLink -> viewModel.onRecipeLink(action.link)

                is ZalbeBexAction.WebView2 -> {
                    chromeCustomTabsLauncher.openInCustomTab(
                        activity = requireActivity(),
                        url = action.url
                    )
                }

                is ZalbeBexAction.GarteVik -> {
                    navigationController.onChildFragmentAdded(
                        fragmentFactory.createGarteVik(
                            taxonomyPath = action.taxonomyId
                        )
                    )
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Both resource kinds show a snackbar on the current view; any other resource type is
        // ignored.
        viewModel.resources.asFlow().onEach { resource ->
            when (resource) {
                is ContentResource -> {
                    NotificationSnackbar.showWithIcon(
                        view = requireView(),
                        messageId = resource.content,
                        iconResId = R.drawable.ic_check
                    )
                }

                is ErrorResource -> {
                    // Every error shows the same generic message, whatever the resource carries.
                    NotificationSnackbar.makeFromResource(
                        view = requireView(),
                        messageId = R.string.exception_generic,
                        iconResId = R.drawable.ic_error
                    )
                }

                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
