package app.callbacks3

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics8.ScreenViewHost
import app.analytics8.ScreenViewProvider
import app.evmetix.BonusArgsHolder
import app.evmetix.EvmeTixNavigationDestination
import app.evmetix.EvmeTixViewModel
import app.evmetix.CategoriesState
import app.fragment.insets.FragmentInsetsListener
import app.helpers.setupToolbar
import app.helpers.viewBinding
import app.recycler.decoration.GridSpacingItemDecoration
import app.swipe.setAdapterWithGridLayout
import app.ui.binding3.EvmeTixFragmentBinding
import app.ui.listitems.AdapterDelegateList
import dagger.hilt.android.AndroidEntryPoint
import evteTro.presenter.ProgressIndicatorState
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.ah.appie.framework.ui.taxonomy.view.SubTaxonomyAdapterDelegate
import widgets.ResourceDimens

/**
 * Shows a grid of bonus categories driven by the view model's state flow, and turns the view
 * model's navigation events into a child destination or a back press.
 */
@AndroidEntryPoint
class LegacyEvmeTixFragment :
    BaseFragment(R.layout.bonus_categories_fragment),
    ScreenViewHost {

    @Inject
    lateinit var evmeTixToBonusCategoryNavigator: BonusArgsHolder

    override val screenViewProvider: ScreenViewProvider
        get() = viewModel

    /**
     * The list of delegates is a fragment field, so it outlives each view; the sub-taxonomy
     * delegate's callback asks the view model to fetch again, and it only touches the lazy view
     * model when it is invoked.
     */
    private val adapterDelegates = AdapterDelegateList(
        arrayOf(
            SubTaxonomyAdapterDelegate {
                viewModel.fetchEvmeTix()
            },
        ),
    )
    private val viewModel: EvmeTixViewModel by viewModels()

    private val binding by viewBinding(EvmeTixFragmentBinding::bind)

    @Inject
    lateinit var navigationController: FragmentInsetsListener

    override fun onDestroyView() {
        // The adapter is detached before super runs, so the destroyed RecyclerView does not stay
        // referenced through the longer-lived delegate list.
        binding.grid.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs in the view's lifecycle scope and restarts whenever the view reaches at
        // least CREATED, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.categoriesState.collect { state ->
                    when (state) {
                        is CategoriesState.Loading -> applyState(ProgressIndicatorState.LOADING)
                        is CategoriesState.Error -> {
                            // An error passes its own error state to the indicator instead of
                            // going through applyState, and the grid is hidden explicitly to keep
                            // the same visibility rule.
                            binding.progressIndicator.setState(state.errorState)
                            binding.grid.isVisible = false
                        }
                        is CategoriesState.Success -> {
                            // An empty successful result shows the EMPTY indicator and submits
                            // nothing, so the adapter keeps whatever items it held before.
                            if (state.categories.isEmpty()) {
                                applyState(ProgressIndicatorState.EMPTY)
                            } else {
                                // The indicator is hidden first, which makes the grid visible, and
                                // only then are the new categories submitted.
                                applyState(ProgressIndicatorState.HIDDEN)
                                adapterDelegates.submitItems(state.categories)
                            }
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.navigationFlow.collect { destination ->
                    when (destination) {
                        is EvmeTixNavigationDestination.BonusCategory -> {
                            // The section title is resolved against the fragment's resources here,
                            // so the arguments carry a plain string rather than a resource.
                            val bonusArgs = BonusArgsHolder.BonusArgs(
                                destination.sectionName,
                                destination.sectionTitle.resolve(resources),
                                destination.isEtosStyle,
                                destination.periodStartDate,
                                destination.periodEndDate,
                            )
                            // The navigator builds the destination from the arguments, and the
                            // inset listener receives it as an added child fragment.
                            navigationController.onChildFragmentAdded(evmeTixToBonusCategoryNavigator.createDestination(bonusArgs))
                        }
                        is EvmeTixNavigationDestination.Back -> requireActivity().onBackPressed()
                    }
                }
            }
        }
        // The indicator's button re-runs the same fetch as the delegate callback.
        binding.progressIndicator.setOnButtonClickListener { viewModel.fetchEvmeTix() }
        with(binding.grid) {
            // The column count is read from an integer resource, so it can differ by
            // configuration.
            setAdapterWithGridLayout(adapterDelegates, resources.getInteger(R.integer.grid_col_count_rows))
            addItemDecoration(GridSpacingItemDecoration(ResourceDimens.getDimensionPixelSize(requireContext(), R.dimen.spacing_big)))
        }
        with(binding.appBar) {
            setupToolbar(this@LegacyEvmeTixFragment, toolbar)
            // Back navigation goes through the view model, which answers with a Back destination
            // on the navigation flow.
            setNavigationAction { viewModel.navigateBack() }
            setTitle(R.string.bonus_deals)
        }
        // Insets are requested again so that inset listeners get a pass on the new view.
        view.requestApplyInsets()
    }

    // The grid is shown only while the progress indicator is hidden.
    private fun applyState(state: ProgressIndicatorState) {
        binding.progressIndicator.setState(state)
        binding.grid.isVisible = ProgressIndicatorState.HIDDEN == state
    }

    companion object
}
