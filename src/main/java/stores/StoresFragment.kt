package stores

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.store.model.StoreModel
import app.ui.click.RecyclerClickAttacher
import com.eldevex.albertheijn.R
import fl0.DelegateAdapter
import listheader.HeaderAdapterDelegate
import nl.ah.appie.store.overview.DoOnCreateObserver
import nl.ah.appie.store.overview.StoreAdapterDelegate
import nl.ah.appie.store.overview.StoreGroupWithProgressAdapterDelegate
import nl.ah.appie.store.overview.StoreNoLocationAdapterDelegate
import nl.ah.appie.store.overview.StoresViewModel
import nl.ah.appie.util.grid.setLinearAdapter
import resource.Failure
import resource.Loading
import resource.Success
import storelist.BaseStoresFragment
import storelocation.NoLocationItem
import storemodel.StoreGroupWithProgress
import storemodel.StoreItem

/**
 * The store list: the member's favourite store and the stores near the device, or why the nearby
 * stores are unknown. A tapped store goes to [onStoreSelected]; the no-location row asks for the
 * location permission where it may. To-go stores are left out where the caller asks for it.
 */
class StoresFragment : BaseStoresFragment() {

    val viewModel: StoresViewModel by viewModels()

    private val adapter = DelegateAdapter(
        HeaderAdapterDelegate(),
        StoreAdapterDelegate(),
        StoreGroupWithProgressAdapterDelegate(),
        StoreNoLocationAdapterDelegate()
    )

    /** After the member answers the permission prompt the location is looked up again. */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        viewModel.refreshStores()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = (view as RecyclerView).setLinearAdapter(adapter)
        viewModel.permissionState = StoresViewModel.PermissionState(requireArguments().getBoolean(ARG_HIDE_TO_GO)) {
            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        RecyclerClickAttacher(null).attachWithClick(list) { _, position, _ ->
            when (val item = adapter.items.getOrNull(position)) {
                is StoreItem -> onStoreSelected?.invoke(item.store)
                is NoLocationItem -> if (item.canRequestPermission) {
                    permissionRequest.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
                }
            }
        }
        viewModel.storesLiveData.observe(viewLifecycleOwner) { resource ->
            adapter.items = when (resource) {
                is Success -> resource.data
                is Failure -> emptyList<Any>().also {
                    Toast.makeText(requireContext(), R.string.error_generic_message, Toast.LENGTH_SHORT).show()
                }
                Loading -> listOf(StoreGroupWithProgress(R.string.store_header_near))
            }
        }
    }

    companion object {
        private const val ARG_HIDE_TO_GO = "hide_to_go_stores"

        /** A store list, without to-go stores where [hideToGoStores], whose picked store goes to [onStoreSelected]. */
        fun newInstance(hideToGoStores: Boolean, onStoreSelected: (StoreModel) -> Unit) = StoresFragment().also { fragment ->
            fragment.arguments = bundleOf(ARG_HIDE_TO_GO to hideToGoStores)
            fragment.lifecycle.addObserver(DoOnCreateObserver(fragment) { store -> onStoreSelected(store as StoreModel) })
        }
    }
}
