/*
 * Posts the chosen store as a fragment result on the host activity's manager; detached fragments
 * send nothing.
 */
package app.store.selection

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.store.model.StoreModel

fun Fragment.sendStoreSelection(storeModel: StoreModel) {
    activity?.supportFragmentManager?.setFragmentResult(
        "select_store_request_key",
        bundleOf("extra-selected-store" to storeModel)
    )
}
