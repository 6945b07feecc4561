/*
 * Shows the pickup points of the activity-wide PupSelectionViewModel as a list and lets the user
 * pick one. onCreate wires the adapter delegate and builds the adapter once; onViewCreated starts
 * collecting the points list state, asks for a reload and attaches the adapter and divider.
 * showPupLocations turns each state into either the progress indicator (loading, or an error whose
 * buttons reload) or a filled list with a click listener and a tracked page view. viewModel and
 * pupAdapter are internal because PupClickListener reads and replaces the adapter items and calls
 * selectPup on the view model.
 */
package pickup.map

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import app.errormapping.ErrorCodeMapper
import app.helpers.viewBinding
import app.navigation8.IntentFactory
import app.ui.click.ItemClickFunctionAdapter
import app.ui.click.RecyclerClickAttacher
import app.ui.listitems.AdapterDelegateList
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import evteTro.presenter.ProgressIndicatorState
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.ah.appie.pick.up.point.PupDetailsActivity
import nl.ah.appie.pick.up.point.PupLocationAdapterDelegate
import pickup.databinding.SelectPupFragmentBinding
import pickup.viewdata.PupsListState
import nl.ah.appie.util.progressindicator.ProgressIndicatorView
import androidx.core.content.res.ResourcesCompat
import app.tracking6.EventTracker
import app.navigation.NavigationRequest

class SelectPupFragment : ComponentFragmentThree() {

    private val binding by viewBinding { SelectPupFragmentBinding.bind(requireView()) }

    /**
     * Scoped to the activity, so it outlives this fragment's view and is the same instance for
     * anything else in that activity asking for it.
     */
    internal val viewModel: PupSelectionViewModel by activityViewModels()

    @Inject
    lateinit var pupAdapterDelegate: PupLocationAdapterDelegate

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var pupAdapter: AdapterDelegateList

    @Inject
    lateinit var locationFormatter: IntentFactory

    @Inject
    lateinit var itemClickSupport: RecyclerClickAttacher

    @Inject
    lateinit var eventTracker: EventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate is injected before onCreate runs, so the callback and adapter can be set up
        // here, once per fragment instance rather than per view.
        // A point's info button opens its details (app.ui.home.HomeCallback kind 1, a merged class still out, does so).
        pupAdapterDelegate.onPupSelected = { pup -> startActivity(PupDetailsActivity.createIntent(requireContext(), pup.id)) }
        pupAdapter = AdapterDelegateList(pupAdapterDelegate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection runs only while the view lifecycle is at least STARTED and stops with the
        // view, so no state is applied to a stopped or destroyed view; since the view is not yet
        // started here, the first state arrives after the adapter below is attached.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pups
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED,
                ).collect(::showPupLocations)
        }

        // Asked again each time the view is created, not only once per fragment.
        viewModel.reloadPups()

        binding.pupsList.adapter = pupAdapter

        val itemDecoration = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ResourcesCompat.getDrawable(
            view.context.resources,
            R.drawable.line_divider,
            null,
        )?.let { divider ->
            itemDecoration.setDrawable(divider)
        }
        binding.pupsList.addItemDecoration(itemDecoration)
    }

    private fun showPupLocations(state: PupsListState) {
        when (state) {

            is PupsListState.Loading -> {
                binding.progressIndicator.updateViewState(ProgressIndicatorState.LOADING)
            }

            is PupsListState.ErrorPupsLoading -> {
                binding.progressIndicator.apply {
                    // Both the empty and error buttons of the indicator trigger the same reload.
                    updateViewState(ErrorCodeMapper.toErrorCode(state.error))
                    setOnButtonClickListener(object : ProgressIndicatorView.OnActionButtonClickListener {
                        override fun onEmptyButtonClicked() = viewModel.reloadPups()
                        override fun onErrorButtonClicked() = viewModel.reloadPups()
                    })
                }
            }

            is PupsListState.PupsLoaded -> {
                // The fragment's root view must be a ViewGroup, or this cast throws.
                val parent = view as ViewGroup
                // Animates the indicator hiding and the list changes made in this pass.
                TransitionManager.beginDelayedTransition(parent, AutoTransition())
                binding.progressIndicator.updateViewState(ProgressIndicatorState.HIDDEN)

                val pups = state.pups
                pupAdapter.items = pups

                // Attached on every loaded state, handing the listener this state's list so tapped
                // positions are looked up in the points just shown.
                itemClickSupport.attachItemClickListener(
                    binding.pupsList,
                    ItemClickFunctionAdapter(
                        PupClickListener(this, pups),
                    ),
                )

                // Tracked on each loaded state, so every reload that succeeds records the page
                // again.
                eventTracker.track(
                    NavigationRequest("/kies-moment/ophalen/kies-locatie"),
                )
            }
        }
    }

    companion object
}
