/*
 * Shows a content page drawn in Compose from ZalbeBexViewModel's UI state and carries out the
 * model's one-off events. onCreateView renders the state and reports the screen width back to the
 * model. onViewCreated starts two collectors that run while the view exists. Navigation and launch
 * actions become child pages pushed through navigationController, sheets or dialogs in
 * childFragmentManager, or activity and activity-result launches. Result events become snackbars.
 * Permission, document and photo results go to callback objects that hold this fragment, alert
 * dialog events go to ExternalUrlWarningDialog, and a saved privacy consent makes the model retry.
 */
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
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.eldevex.albertheijn.R
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.windowsize.rememberWindowSizeClass
import app.compose2.ChromeCustomTabsLauncher
import app.compose2.ExternalUrlWarningDialog
import app.deeplink.DeepLinkHost
import app.dialog3.AlertDialogFragment
import app.dialog3.AlertDialogFragment.AlertDialogListener
import app.dropdown.DropdownDialog
import app.favorites.FavoritesSheetListener
import app.zalbebex.AllowedMimeTypes
import app.fragment.insets.FragmentInsetsListener
import app.models.VideoSource
import navargs.ProductDetailMode
import navigation.FragmentNavigator as FragmentFactory
import app.navigation8.IntentFactory
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.myorders.detail.PrivacyConsentDialogFragment
import app.recipe2.mapToRecipeCard
import app.richcontent.RichContentFragment
import belbetor.BelbeTorFragment
import nl.ah.appie.recommendations.view.ChooseAlternativeProductActivity
import app.ui.animation.NotificationSnackbar
import app.util.flow.asFlow
import model.convert.toApiAction
import ixnobex.ZalbeBexAction
import web.WebActivityLauncher
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The alert dialog listener methods let the external URL warning report its buttons and dismissal
 * through this fragment. ScreenViewHost lets screen tracking read from the view model.
 */
class ZalbeBexFragment: ActionRowFactory(), AlertDialogListener,
    PrivacyConsentDialogFragment.Callback2, ScreenViewHost {

    /**
     * Must be assigned before the first navigation action reaches the collector in onViewCreated,
     * because reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentFactory: FragmentFactory

    /**
     * Every in-app destination page is handed to onChildFragmentAdded instead of being added
     * through this fragment's own child manager.
     */
    @Inject
    lateinit var navigationController: FragmentInsetsListener

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    @Inject
    lateinit var chromeCustomTabsLauncher: ChromeCustomTabsLauncher

    /**
     * Scoped to this fragment, so it outlives view recreation and configuration changes. The same
     * instance also serves as screenViewProvider.
     */
    internal val viewModel: ZalbeBexViewModel by viewModels()

    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    /**
     * One instance is shared by the AlmeTia and UpdateFavoriteRecipe branches. It is built with
     * this fragment so it can reach the fragment when a favourites sheet returns.
     */
    private val favoritesSheetListener = FavoritesSheetListener(this)

    /**
     * Activity-result launchers must be registered during construction, before the fragment
     * reaches CREATED; registering later throws, so these stay as property initializers.
     */
    // The login's result needs no handling here: the view model hears the login through the
    // member flow and sends the remembered recipe's favourite update then (ResultCallback's kind 0
    // of another version; the class is merged with the customer service web page's).
    private val intentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * Returns a map from each requested permission to whether it was granted;
     * PermissionResultCallback receives that map.
     */
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback(this)
    )

    /**
     * Launched with the AllowedMimeTypes filter. The contract returns the picked document Uris, or
     * an empty list when the picker is cancelled.
     */
    private val mimeTypesLauncher = registerForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments(),
        ImageUrisCallback(this)
    )

    /**
     * The camera writes into the Uri given at launch, and the callback receives a Boolean telling
     * whether a picture was saved.
     */
    private val takePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture(),
        TookPhotoCallback(this)
    )

    override fun onDialogDismissed(alertDialogFragment: AlertDialogFragment): Boolean {
        // Dismissal handling is left to the external URL warning's own listener.
        return ExternalUrlWarningDialog.onDialogDismissed(alertDialogFragment)
    }

    /** The top bar's back arrow: the activity's back handling (the tab's stack pops this page). */
    fun onBackPressed() {
        // The dispatcher runs the latest enabled back callback. If none is enabled, it falls back
        // to the activity's default back behaviour.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /** Consent given in the privacy dialog: the page is drawn again (its YouTube items follow the consent). */
    override fun onConsentSaved() {
        viewModel.retry()
    }

    /**
     * Leaving the dialog without saving changes nothing, so the page is not reloaded.
     */
    override fun onConsentDismissed() {}

    /** A YouTube video (its id; the section asked for consent first where it was missing) plays in the YouTube player. */
    fun onPlayYoutubeVideoClicked(videoId: String) {
        startActivity(activityIntentFactory.createYoutubePlayerIntent(videoId))
    }

    /** A SelnoRix video plays in the video player (its clip URL; the SelnoRix player when its flag is on). */
    fun onPlaySelnoRixVideoClicked(videoUrl: String, directVideoUrl: String) {
        // With selnoRixVideoEnabled true, the source is SelnoRix(videoUrl) and directVideoUrl goes
        // unused. With it false, the source is Default built only from directVideoUrl.
        val source = if (viewModel.selnoRixVideoEnabled) VideoSource.SelnoRix(videoUrl) else VideoSource.Default(directVideoUrl = directVideoUrl)
        // Starts at position 0L, so the video always plays from its beginning.
        startActivity(activityIntentFactory.createVideoIntent(source, 0L, null))
    }

    /**
     * Button clicks from any child AlertDialogFragment are handled by the external URL warning
     * helper, keyed by the button id, and its Boolean is returned unchanged.
     */
    override fun onDialogButtonClicked(
        alertDialogFragment: AlertDialogFragment,
        buttonId: Int,
        data: Bundle?
    ): Boolean {
        return ExternalUrlWarningDialog.onDialogButtonClicked(
            alertDialogFragment = alertDialogFragment,
            button = buttonId,
            data = data
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition to the fragment's view lifecycle rather than to window attachment,
        // so it is disposed exactly when the view is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The State object itself, not its value, goes to the content, so only the composables
            // that read it recompose when the model emits.
            val state = viewModel.uiStateFlow.collectAsState()
            // Reading the configuration makes rotation or resizing recompose this block, which
            // reruns the SideEffect with the new width.
            val currentScreenWidth = LocalConfiguration.current.screenWidthDp
            // SideEffect runs after every successful recomposition and reports the screen width in
            // dp to the view model (its product lanes' column count).
            SideEffect { viewModel.setValue(currentScreenWidth) }
            // Here `this` is the ComposeView from apply, since setContent's lambda has no
            // receiver.
            AppThemeFromSettings(rememberWindowSizeClass(this)) {
                ZalbeBexScreenContent(
                    state = state,
                    fragment = this@ZalbeBexFragment
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the view's lifecycleScope on the main dispatcher, so UI calls are allowed. The
        // collector is cancelled when the view is destroyed and started again in the next
        // onViewCreated.
        viewModel.uiEventsFlow.asFlow().onEach { action: ZalbeBexAction ->
            when (action) {
                is ZalbeBexAction.ZalbeBexRecipeSearch -> {
                    // Traced with a null query: filters becomes an empty map, sortBy "", priority
                    // ids an empty list and the search text null. Both null checks then hold, so
                    // hideFilters is true.
                    val query = action.data.query
                    val filters = query?.filters ?: emptyMap()
                    val sortBy = query?.sortBy?.name ?: ""
                    // Each priority id is converted to Long for the search page's argument.
                    val priorityRecipes = query?.priorityRecipeIds?.map { it.toLong() } ?: listOf()
                    // The filters are hidden only when the lane's query names none.
                    val hideFilters = query?.searchText.isNullOrEmpty() && query?.filters.isNullOrEmpty()
                    val fragment = fragmentFactory.recipeCollectionSearch(
                        query = query?.searchText,
                        filters = filters,
                        sortBy = sortBy,
                        priorityRecipeIds = priorityRecipes,
                        hideFilters = hideFilters,
                        title = action.laneTitle
                    )

                    navigationController.onChildFragmentAdded(fragment)
                }

                is ZalbeBexAction.ChooseAlternative -> {
                    // Started without an activity-result launcher, so nothing this fragment
                    // receives depends on the alternative chosen.
                    val intent = ChooseAlternativeProductActivity.createIntent(
                        requireContext(),
                        action.product,
                        searchArgs = action.searchArgs,
                        consistentCtaVariationGroupId = action.consistentCallToActionVariationGroupId,
                    )
                    requireActivity().startActivity(intent)
                }

                is ZalbeBexAction.ExternalLink -> {
                    // Its buttons and dismissal come back through onDialogButtonClicked and
                    // onDialogDismissed above.
                    ExternalUrlWarningDialog.showExternalUrlWarning(
                        requireContext(),
                        childFragmentManager,
                        action.link,
                        action.displayUrl,
                        "dialog_external_url_warning"
                    )
                }

                is ZalbeBexAction.FileSelectionMenu -> {
                    // A new sheet is created for every event and shown under a fixed tag.
                    BelbeTorFragment().show(childFragmentManager, "FileUploadSelectionBottomSheet")
                }

                is ZalbeBexAction.InAppLink -> {
                    (activity as? DeepLinkHost)?.openDeepLink(action.link, true)
                }

                is ZalbeBexAction.DropDownSelectionMenu -> {
                    DropdownDialog().show(childFragmentManager, "DropdownSelectionBottomSheet")
                }

                is ZalbeBexAction.OpenCamera -> {
                    // If the fragment is no longer attached, the action is dropped instead of
                    // launching.
                    context?.let {
                        takePhotoLauncher.launch(action.uri)
                    }
                }

                is ZalbeBexAction.OpenAppSettings -> {
                    context?.let {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // Builds a package: Uri for this app, so Settings opens this app's details
                        // page, where a denied permission can be granted.
                        val uri = Uri.fromParts("package", activity?.packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    }
                }

                is ZalbeBexAction.AlvoVan -> {
                    navigationController.onChildFragmentAdded(
                        fragmentFactory.bonusProductDetail(action.product)
                    )
                }

                is ZalbeBexAction.RichContentBottomSheet -> {
                    // The index and id are passed into the sheet's arguments through newInstance.
                    RichContentFragment.newInstance(action.index, action.id)
                        .show(
                            childFragmentManager,
                            "RichContentBottomSheet"
                        )
                }

                is ZalbeBexAction.AlmeTia -> {
                    // Shown with no tag. show() commits asynchronously, so registering the
                    // listener right after it still comes before any result.
                    fragmentFactory.createFavoriteGroupProductBottomSheet(
                        action.product.webshopId,
                        false
                    ).show(
                        childFragmentManager,
                        null
                    )
                    // The product's favourite lists sheet and the recipe's (UpdateFavoriteRecipe)
                    // answer under the same "favorites_bottom_sheet" key.
                    childFragmentManager.setFragmentResultListener(
                        "favorites_bottom_sheet", viewLifecycleOwner, favoritesSheetListener
                    )
                }

                is ZalbeBexAction.RequestCameraPermission -> {
                    context?.let {
                        // The contract takes an array, so the list of missing permissions is
                        // converted first.
                        permissionsLauncher.launch(action.missingPermissions.toTypedArray())
                    }
                }

                is ZalbeBexAction.FilePicker -> {
                    mimeTypesLauncher.launch(AllowedMimeTypes.allowedMimeTypes)
                }

                is ZalbeBexAction.Login -> {
                    val intent = activityIntentFactory.createLoginIntent()
                    intentLauncher.launch(intent)
                }

                is ZalbeBexAction.RecipeDetails -> {
                    // A plain recipe is mapped to a recipe card first; the SelroRa branch below
                    // already carries ready-made arguments.
                    val fragment = fragmentFactory
                        .recipeDetails(action.recipe.mapToRecipeCard(), null)
                    navigationController.onChildFragmentAdded(fragment)
                }

                is ZalbeBexAction.SelroRaRecipeDetails -> {
                    val fragment = fragmentFactory
                        .recipeDetails(action.recipeArgs, null)
                    navigationController.onChildFragmentAdded(fragment)
                }

                is ZalbeBexAction.UpdateFavoriteRecipe -> {
                    (fragmentFactory
                        .favoriteRecipes(
                            itemId = action.recipeId,
                            recipeAuthor = action.recipeAuthor.toApiAction(),
                            favoriteRecipesScreenSource = action.screenSource
                        ) as DialogFragment).show(
                            childFragmentManager,
                            "DIALOG_ADD_TAG"
                        )

                    // Same result key as the AlmeTia branch; registering here replaces
                    // that listener with favoritesSheetListener.
                    childFragmentManager.setFragmentResultListener(
                        "favorites_bottom_sheet", viewLifecycleOwner, favoritesSheetListener
                    )
                }

                is ZalbeBexAction.ProductDetails -> {
                    val fragment = fragmentFactory.productDetail(action.product, false, ProductDetailMode.REGULAR, null)
                    navigationController.onChildFragmentAdded(fragment)
                }

                is ZalbeBexAction.WebFlow -> {
                    // Opens the registration web flow of the requested type, with the intent built
                    // against the hosting activity.
                    val intent = WebActivityLauncher.Factory
                        .forRegistration(requireActivity(), action.webFlowtype)
                        .createIntent()
                    activity?.startActivity(intent)
                }

                is ZalbeBexAction.ZalbeBex -> {
                    // Pushes another instance of this page type for the linked pageId.
                    navigationController.onChildFragmentAdded(
                        fragmentFactory.zalbeBex(action.pageId)
                    )
                }

                is ZalbeBexAction.PdfLink -> {
                    // PDF links open in the app's web activity. Plain web links go to a custom
                    // tab, and recipe links are handed back to the view model.
                    startActivity(
                        WebActivityLauncher.Factory
                            .forUrl(requireContext(), action.link)
                            .createIntent()
                    )
                }

                is ZalbeBexAction.ZalbeBexRecipeLink -> viewModel.onLinkClicked(action.link)

                is ZalbeBexAction.WebView -> {
                    ChromeCustomTabsLauncher.openInCustomTab(
                        context = requireActivity(),
                        url = action.url
                    )
                }

                is ZalbeBexAction.GarteVik -> {
                    // The taxonomy overview receives no title, only the id.
                    navigationController.onChildFragmentAdded(
                        fragmentFactory.taxonomyOverview(
                            id = action.taxonomyId,
                            title = null
                        )
                    )
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // ContentResource content must be an Int string resource id, or the cast throws. Any
        // ErrorResource shows the generic error text whatever it carries, and other resources are
        // ignored.
        viewModel.resultEventsFlow.asFlow().onEach { resource ->
            when (resource) {
                is ContentResource<*> -> {
                    // requireView cannot fail here, because this collector is cancelled together
                    // with the view.
                    NotificationSnackbar.showWithIcon(
                        view = requireView(),
                        messageResourceId = resource.content as Int,
                        micon = R.drawable.ic_check
                    )
                }

                is ErrorResource<*> -> {
                    NotificationSnackbar.makeFromResource(
                        view = requireView(),
                        messageResourceId = R.string.exception_generic,
                        micon = R.drawable.ic_error
                    )
                }

                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
