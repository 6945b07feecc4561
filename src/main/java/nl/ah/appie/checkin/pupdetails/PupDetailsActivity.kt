/*
 * Shows one pickup point passed in the intent: its name, street and city, an optional description,
 * a map marker and a list of opening hours loaded by PupDetailsViewModel. onCreate reads the
 * parcelable details into pupDetails, hands their id to the view model and observes content, whose
 * states pass through renderRequest into the progress view and the adapter. The map loads
 * asynchronously, and onMapReady reads pupDetails, so that field must be set before setupMap runs.
 * The retry button feeds refreshTrigger, which makes the view model load the hours again.
 */
package nl.ah.appie.checkin.pupdetails

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.eldevex.albertheijn.R
import dc.createBitmapDescriptor
import androidx.activity.enableEdgeToEdge
import dk0.Resource
import dk0.Resource.Success
import dk0.refresh
import dk0.toProgressState
import fl0.DelegationAdapter
import gr.PupDetailsBinding
import n70.PupDetails
import n70.PupOpeningHours
import or.BaseActivity

class PupDetailsActivity : BaseActivity(), OnMapReadyCallback {

    private val viewModel by viewModels<PupDetailsViewModel>()
    /**
     * Inflated on first access, which is the setContentView call in onCreate. No synchronization
     * guards that first access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE, ActivityBindingFactory(this))

    /**
     * Assigned in onCreate before setupMap. onMapReady reads it later, so reading it before
     * assignment would throw.
     */
    private lateinit var pupDetails: PupDetails

    private val adapter = DelegationAdapter(PupOpeningHoursAdapterDelegate())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)

        binding.body.pupOpeningHoursProgress.setOnButtonClickListener {
            viewModel.refreshTrigger.refresh()
        }

        // The !! throws if the extra is missing. This must run before setupMap, because onMapReady
        // depends on this field being set.
        pupDetails = intent.getParcelableExtra("extra_pup_details")!!
        // Giving the view model the id lets its content start loading the opening hours once it is
        // observed below.
        viewModel.pupId.value = pupDetails.id

        viewModel.content.observe(this) { renderRequest(it) }

        binding.body.pupOpeningHoursRecycler.adapter = adapter
        binding.closeButton.setOnClickListener { finish() }

        setupMap()

        val pupDetails = pupDetails
        binding.body.pupAddressText.text = pupDetails.address.name

        val address = pupDetails.address
        // Street and city are joined with a comma and a space on one line.
        binding.body.pupCityText.text = "${address.street}, ${address.city}"

        // A null or empty description hides the whole group. Both branches set the visibility
        // explicitly rather than relying on the layout default.
        if (pupDetails.description.isNullOrEmpty()) {
            binding.body.pupDescriptionGroup.isVisible = false
        } else {
            binding.body.pupDescriptionGroup.isVisible = true
            binding.body.pupDescriptionText.text = pupDetails.description
        }
    }

    /**
     * A map fragment is added on first create and the restored one is reused after recreation;
     * onMapReady fires once the map is loaded.
     */
    private fun setupMap() {
        val mapFragment = supportFragmentManager.findFragmentById(R.id.pup_map) as? SupportMapFragment
            ?: SupportMapFragment().also { fragment ->
                supportFragmentManager.commit {
                    add(R.id.pup_map, fragment)
                }
            }

        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        val pupDetails = pupDetails
        val pupLocation = LatLng(pupDetails.location.latitude, pupDetails.location.longitude)
        // Hides the compass and places one marker with the selected-pickup-point badge at the
        // stored coordinates. It then jumps without animation to zoom level 15, centred on that
        // marker.
        map.apply {
            uiSettings.isCompassEnabled = false
            addMarker(
                MarkerOptions().apply {
                    val pupMarkerRes = R.drawable.ic_badge_selected_pup
                    position(pupLocation)
                    icon(createBitmapDescriptor(resources, pupMarkerRes))
                },
            )
            moveCamera(CameraUpdateFactory.newLatLngZoom(pupLocation, 15f))
        }
    }

    private fun renderRequest(resource: Resource<List<PupOpeningHours>>) {
        val binding = binding
        // Every state, including loading and errors, updates the progress view. The list is
        // replaced only on Success, so the last loaded hours stay visible while a refresh is
        // loading or after it fails.
        binding.body.pupOpeningHoursProgress.setState(resource.toProgressState())

        if (resource is Success) {
            adapter.submitList(resource.data)
        }
    }

    /**
     * Serves as the initializer of the lazy binding. It inflates the activity layout with no
     * parent, so the root stays detached until setContentView, and then binds the generated views
     * to that root.
     */
    private class ActivityBindingFactory(
        private val activity: Activity,
    ) : () -> PupDetailsBinding {
        override fun invoke(): PupDetailsBinding {
            val bindingRoot = activity.layoutInflater.inflate(R.layout.pup_details_activity, null, false)
            return PupDetailsBinding.bind(bindingRoot)
        }
    }
}
