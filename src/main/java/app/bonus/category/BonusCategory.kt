package app.bonus.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.fragment.insets.FragmentInsetsListener
import app.fragment.insets.InsetsMarker
import app.helpers.FragmentExtensions.dismissOrGoBack
import app.navigation.destinations.BonusPeriodSelectionArgs
import app.productgrid.ProductsRoute
import app.theme5.AppThemeFromSettings
import app.windowsize.rememberWindowSizeClass
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.FragmentNavigator

/**
 * The page of one bonus category (a section of a bonus week): its products and bonus groups in a
 * grid under the category's title. The view model reads the section, title, style and period from
 * the arguments; its events open a bonus group or a product on the tab, or load the page anew.
 */
class BonusCategory : BaseBonusCategoryFragment(), InsetsMarker, ScreenViewHost {

    lateinit var fragmentFactory: FragmentNavigator
    lateinit var navigationController: FragmentInsetsListener

    /** Asked anew each time, so that a reload (which clears the store) gets a fresh view model. */
    internal val viewModel: BonusCategoryViewModel
        get() = ViewModelProvider(this)[BonusCategoryViewModel::class.java]

    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    private var events: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        show(view as ComposeView)
    }

    private fun show(view: ComposeView) {
        val model = viewModel
        view.setContent {
            AppThemeFromSettings(rememberWindowSizeClass(view)) {
                ProductsRoute(model, onBackClicked = { dismissOrGoBack(this) })
            }
        }
        events?.cancel()
        events = viewLifecycleOwner.lifecycleScope.launch { model.events.collect(::navigate) }
    }

    private fun navigate(event: BonusCategoryEvent) {
        when (event) {
            is BonusCategoryEvent.AlvoVanOpened -> navigationController.onChildFragmentAdded(
                fragmentFactory.alvoVan(event.alvoVanArgs.alvoVanIdentifier, event.alvoVanArgs.listName))
            is BonusCategoryEvent.ProductDetailsOpened ->
                navigationController.onChildFragmentAdded(fragmentFactory.bonusProductDetail(event.product))
            // The view model loads once; a reload is a new view model on the same arguments.
            BonusCategoryEvent.Reload -> {
                viewModelStore.clear()
                show(requireView() as ComposeView)
            }
        }
    }

    companion object {
        /** The page of [sectionName] (titled [sectionTitle]) in the bonus period from [startDate] to [endDate]. */
        fun create(sectionName: String, sectionTitle: String, style: BonusCategoryStyle, startDate: LocalDate,
            endDate: LocalDate) = BonusCategory().apply {
            arguments = bundleOf(
                "section_name" to sectionName,
                "section_title" to sectionTitle,
                "style" to style,
                "arg_bonus_period" to BonusPeriodSelectionArgs(startDate, endDate),
            )
        }
    }
}
