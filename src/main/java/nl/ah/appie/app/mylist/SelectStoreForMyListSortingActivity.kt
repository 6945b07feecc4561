/*
 * Lets the user choose the store whose layout sorts My List. It shows the store list fragment in
 * selection mode; when that fragment sends its result, the chosen store is saved as the sort type
 * and the activity finishes. It finishes on any result, returning RESULT_OK only when the result
 * held a store.
 */
package nl.ah.appie.app.mylist

import com.eldevex.albertheijn.R

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import app.store.model.StoreModel
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import app.helpers.runIfStateNotSaved
import app.fragment.insets.FragmentInsetsListener
import app.shopping2.ShoppingEntryPoint
import base.ActivityBase
import javax.inject.Inject
import app.mylist.sort.ListSortStorage
import store.StoreListFragment as StoreSelectFragment

@AndroidEntryPoint
class SelectStoreForMyListSortingActivity
  : ActivityBase(R.layout.activity_select_store_mylist_sorting), FragmentInsetsListener {

  @Inject
  lateinit var listSortStorage: ListSortStorage

  init {
    // Hilt's generated base is not in the tree: the app component injects once a context exists.
    addOnContextAvailableListener { inject() }
  }

  // The cast assumes the component from getComponent implements ShoppingEntryPoint; any other
  // component fails with a ClassCastException.
  override fun inject() = (getComponent() as ShoppingEntryPoint).injectSelectStoreForMyListSortingActivity(this)

  override fun onChildFragmentAdded(fragment: Fragment) {
    supportFragmentManager.runIfStateNotSaved {
      commit { replace(R.id.fragmentContainer, fragment); addToBackStack(null) }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The listener is registered on every creation, before the fragment is added, so a result that
    // arrives after recreation still reaches it. The activity is its lifecycle owner, so the
    // listener is removed on destroy.
    with(supportFragmentManager) {
      // Close once the store selection fragment reports its result; the chosen store sorts the list from now on
      setFragmentResultListener("select_store_request_key", this@SelectStoreForMyListSortingActivity) { _, result ->
        BundleCompat.getParcelable(result, "store", StoreModel::class.java)
          ?.let { listSortStorage.setSortType(ListSortStorage.SortType.Store(it)); setResult(RESULT_OK) }
        // Without a store in the result, the activity closes with the default cancelled result
        // code.
        finish()
      }

      // Only on first creation: after recreation the fragment manager restores the fragment, and
      // adding it again would stack a second copy.
      if (savedInstanceState == null) {
        commit {
          add(R.id.fragmentContainer, StoreSelectFragment().apply {
            arguments = bundleOf("select_store" to true)
          }, TAG_STORE_FRAGMENT)
        }
      }
    }
  }

  companion object {
    private const val TAG_STORE_FRAGMENT = "nearby_stores_fragment"
  }
}
