package pickup.map

import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.l_2
import app.errormapping.ErrorCodeMapper
import app.helpers.viewBinding
import app.navigation8.IntentFactory
import app.ui.click.ItemClickFunctionAdapter
import app.ui.click.RecyclerClickAttacher
import app.ui.home.HomeCallback
import app.ui.listitems.AdapterDelegateList
import C4.U_2
import evteTro.presenter.ProgressIndicatorState
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.ah.appie.pick.up.point.PupLocationAdapterDelegate
import pickup.databinding.SelectPupFragmentBinding
import pickup.viewdata.PupSelectionViewData
import androidx.core.content.res.ResourcesCompat
import app.tracking6.EventTracker
import app.navigation.NavigationRequest
import transitions.TransitionFactory

class SelectPupFragment : ComponentFragmentThree(R.layout.fragment_select_pup) {

    private val binding by viewBinding(SelectPupFragmentBinding::bind)

    private val viewModel: PupSelectionViewModel by activityViewModels()

    @Inject
    lateinit var pupAdapterDelegate: PupLocationAdapterDelegate

    lateinit var pupAdapter: AdapterDelegateList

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
        pupAdapterDelegate.onPupSelected = HomeCallback(fragment = this)
        pupAdapter = AdapterDelegateList(pupAdapterDelegate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collection stops below STARTED and restarts with the view, so the binding is never
        // touched after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pups
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED,
                ).collect(::showPupLocations)
        }

        // Reload comes after the collector is launched, so a Loading or result state emitted by
        // the reload reaches this screen.
        viewModel.reloadPups()

        binding.pupsList.adapter = pupAdapter

        val itemDecoration = l_2(view.context)
        // If the drawable cannot be resolved, the decoration keeps its default divider.
        ResourcesCompat.getDrawable(
            view.context.resources,
            R.drawable.line_divider,
            null,
        )?.let { divider ->
            itemDecoration.a = divider
        }
        binding.pupsList.addItemDecoration(itemDecoration)
    }

    private fun showPupLocations(state: PupSelectionViewData) {
        when (state) {

            is PupSelectionViewData.PupsLoading -> {
                binding.progressIndicator.setState(ProgressIndicatorState.LOADING)
            }

            is PupSelectionViewData.ErrorPupsLoading -> {
                binding.progressIndicator.apply {
                    setState(ErrorCodeMapper.toErrorCode(state.error))
                    // Retry calls the same reload as the first load, so its states arrive through
                    // the same collector.
                    setOnButtonClickListener {
                        viewModel.reloadPups()
                    }
                }
            }

            is PupSelectionViewData.PupsLoaded -> {
                // The transition is started on the root before the indicator hides and items
                // change, so both changes animate together.
                val parent = view as ViewGroup
                U_2.a(parent, TransitionFactory.create())
                binding.progressIndicator.setState(ProgressIndicatorState.HIDDEN)

                val pups = state.pups
                pupAdapter.setItems(pups)

                // A new listener is attached on every loaded state so the click handler indexes
                // into the latest list.
                itemClickSupport.attachItemClickListener(
                    binding.pupsList,
                    ItemClickFunctionAdapter(
                        PupClickListener(this, pups),
                    ),
                )

                eventTracker.track(
                    NavigationRequest("/kies-moment/ophalen/kies-locatie"),
                )
            }
        }
    }

    companion object
}
