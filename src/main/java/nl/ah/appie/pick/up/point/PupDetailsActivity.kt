/*
 * Shows one pickup point's details: address, optional description, opening hours and a map pin.
 * Everything follows the view model's uiState. onCreate inflates the layout, wires the retry and
 * back buttons, starts a collection that passes each state to handleDetails, and attaches a map
 * fragment. When the map is ready, onMapReady starts a second collection of the same flow that
 * uses only Success states to pin the location and center on it. Both collections run only while
 * the activity is resumed, and collectLatest lets a newer state cancel unfinished handling of an
 * older one.
 */
package nl.ah.appie.pick.up.point

import com.eldevex.albertheijn.R

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.errormapping.toErrorCode
import app.helpers.ActivityHelper
import app.ui.listitems.AdapterDelegateList
import app.util.result.ApiError
import pickup.databinding.PupDetailsBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import evteTro.presenter.ProgressIndicatorState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.ah.appie.util.progressindicator.ProgressIndicatorView
import pickup.map.PupDetailsActivityBase
import pickup.map.PupDetailsViewModel
import pickup.viewdata.PupDetailState

class PupDetailsActivity : PupDetailsActivityBase(), OnMapReadyCallback {

    /**
     * A single delegate renders the opening-hours rows, and handleDetails swaps in the day list on
     * each Success that carries opening hours.
     */
    private val adapter = AdapterDelegateList(
        listOf(PupOpeningHoursAdapterDelegate()),
    )
    /**
     * Inflated on first access from onCreate. NONE skips locking because the binding is used only
     * from lifecycle callbacks and lifecycleScope, which run on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { PupDetailsBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<PupDetailsViewModel>()

    /** The screen's view model, made on first use, for the callbacks that hold the activity. */
    val viewModelLazy: Lazy<PupDetailsViewModel> = lazy { viewModel }

    /**
     * Loading and Error states are filtered out here, so the map shows no pin until a Success
     * arrives.
     */
    override fun onMapReady(map: GoogleMap) {
        lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .filterIsInstance<PupDetailState.Success>()
                .map { success -> success.geoLocation }
                .collectLatest { geoLocation ->
                    val pupLatLng = LatLng(geoLocation.latitude, geoLocation.longitude)
                    // The selected-style marker icon marks the one point this screen shows.
                    val pinBigBitmapDescriptor = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_pickup_map_marker_selected)
                    map.addMarker(
                        MarkerOptions()
                            .position(pupLatLng)
                            .icon(pinBigBitmapDescriptor),
                    )
                    // Zoom level 15 is applied with moveCamera, so the view jumps straight to the
                    // pin without animating.
                    val cameraUpdate = CameraUpdateFactory
                        .newLatLngZoom(pupLatLng, 15f)
                    map.moveCamera(cameraUpdate)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setup(this)
        setContentView(binding.root)
        // The indicator's empty and error buttons both lead to the same action, a retry in the
        // view model.
        binding.content.progressIndicator.setOnButtonClickListener(object : ProgressIndicatorView.OnActionButtonClickListener {
            override fun onEmptyButtonClicked() = viewModel.onRetryClicked()
            override fun onErrorButtonClicked() = viewModel.onRetryClicked()
        })
        lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest(::handleDetails)
        }

        binding.content.bottomSheetRecyclerView.adapter = adapter
        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The map fragment is added on first create; after recreation the restored one is reused.
        val fragment = supportFragmentManager.findFragmentById(R.id.map_container) as? SupportMapFragment
            ?: SupportMapFragment().also {
                supportFragmentManager.beginTransaction()
                    .add(R.id.map_container, it)
                    .commit()
            }
        // The activity is the map callback, so onMapReady runs whether the fragment was just added
        // or restored.
        fragment.getMapAsync(this)
    }

    private fun handleDetails(state: PupDetailState) {
        when (state) {
            is PupDetailState.Error -> {
                // On Error the opening-hours group is made visible together with the indicator's
                // error view, while Loading hides that group.
                binding.content.pupOpeningHoursGroup.visibility = View.VISIBLE
                // A null error still gives an error code, because it falls back to
                // ApiError.UnknownError.
                binding.content.progressIndicator.updateViewState((state.error ?: ApiError.UnknownError)
                    .toErrorCode())
            }

            PupDetailState.Loading -> {
                binding.content.pupOpeningHoursGroup.visibility = View.GONE
                binding.content.progressIndicator.updateViewState(ProgressIndicatorState.LOADING)
            }

            is PupDetailState.Success -> {
                // Each text goes through resolve(resources), so the view data can hold resource
                // references rather than finished strings.
                val resources = binding.content.address.resources
                val addressViewData = state.addressViewData
                binding.content.address.text = addressViewData.streetAndHouseNumber.resolve(resources)
                binding.content.zipCity.text = addressViewData.zipAndCity.resolve(resources)

                // A null description hides its whole group; otherwise the group is shown and its
                // text is filled.
                when (val description = state.description) {
                    null -> binding.content.pupDescriptionGroup.visibility = View.GONE
                    else -> {
                        binding.content.pupDescriptionGroup.visibility = View.VISIBLE
                        binding.content.locationDescription.text =
                            description.resolve(binding.content.locationDescription.resources)
                    }
                }

                // The progress indicator is hidden only in this branch. A Success without opening
                // hours hides the group and leaves the indicator in its previous state.
                when (val openingHoursViewData = state.openingHoursViewData) {
                    null -> binding.content.pupOpeningHoursGroup.visibility = View.GONE
                    else -> {
                        binding.content.pupOpeningHoursGroup.visibility = View.VISIBLE
                        binding.content.progressIndicator.updateViewState(ProgressIndicatorState.HIDDEN)

                        adapter.items = openingHoursViewData.days
                    }
                }
            }
        }
    }

    /**
     * The id is stored under the key "extra_pup_id", which is the key a reader of this intent must
     * use.
     */
    companion object {
        /** the details of pickup point [pupId] (the pickup point list's info button). */
        fun createIntent(context: Context, pupId: Int): Intent =
            Intent(context, PupDetailsActivity::class.java).putExtra("extra_pup_id", pupId)
    }
}
