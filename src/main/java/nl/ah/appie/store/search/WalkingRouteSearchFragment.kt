/*
 * Shows a store search screen. Each keystroke runs a non-submitted search on the view model, and
 * submitting hides the keyboard and runs a submitted one. Results arrive through a
 * SearchResultsObserver on the view model's searchState, bound to the view lifecycle. The typed
 * query outlives a rebuilt view through searchQuery, read in onDestroyView, and survives saved
 * state through StateSaver. The adapter and itemClickSupport are lateinit and are read in
 * onViewCreated, so inject must have set them by then.
 */
package nl.ah.appie.store.search

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.eldevex.albertheijn.R
import font.FontWeight as FontType
import app.ui.click.RecyclerClickAttacher
import app.store.model.StoreModel
import nl.ah.appie.store.databinding.WalkingRouteSearchFragmentBinding
import nl.ah.appie.util.grid.applyDividers
import nl.ah.appie.util.grid.hideKeyboardOnScroll
import nl.ah.appie.util.grid.setLinearAdapter
import nl.ah.appie.util.viewLifecycleAware
import observers.SearchResultsObserver
import progress.ProgressState
import searchresult.SearchResult
import storeadapter.StoreSearchAdapter
import storesearch.BaseFragment
import storesearch.ItemClickListener
import storesearch.ProgressButtonClickListener
import storesearch.SearchIconClickListener

class WalkingRouteSearchFragment :
  BaseFragment(R.layout.walking_route_search_fragment),
  SearchView.OnQueryTextListener {
  /**
   * Stays null until DoOnCreateObserver assigns it when the fragment reaches onCreate.
   */
  var resultListener: ((SearchResult) -> Unit)? = null

  lateinit var adapter: StoreSearchAdapter
  lateinit var itemClickSupport: RecyclerClickAttacher

  val viewModel: StoreSearchViewModel by viewModels()
  val binding by viewLifecycleAware { WalkingRouteSearchFragmentBinding.bind(requireView()) }

  /**
   * Written to the bundle in onSaveInstanceState and read back in onCreate, so it is filled before
   * onViewCreated uses it.
   */
  @State
  var searchQuery: CharSequence? = null

  /**
   * Only the two icons depend on the flag, so exactly one of them is visible. The progress view is
   * always hidden and the list is always shown.
   */
  fun updateLoadingState(showLoading: Boolean) {
    binding.searchLoadingIcon.isVisible = showLoading
    binding.searchBackIcon.isVisible = !showLoading
    binding.searchProgress.applyState(ProgressState.HIDDEN)
    binding.searchRecycler.isVisible = true
  }

  override fun onQueryTextChange(query: String): Boolean {
    // Returning true marks the change as handled.
    viewModel.search(query, isSubmitted = false)
    return true
  }

  override fun onQueryTextSubmit(query: String): Boolean {
    // If the service is not an InputMethodManager, the safe cast gives null and the keyboard is
    // left as it is.
    binding.searchInput.run {
      (context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
    }
    viewModel.search(query, isSubmitted = true)
    return true
  }

  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    // Must come after super.onCreate so that searchQuery holds the saved text when the view is
    // built.
    StateSaver.restoreInstanceState(
      this,
      bundle
    )
  }

  override fun onDestroyView() {
    // Keep the typed query so it can be put back into the next view
    searchQuery = binding.searchInput.query
    super.onDestroyView()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    StateSaver.saveInstanceState(
      this,
      outState
    )
    super.onSaveInstanceState(outState)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(
      view,
      savedInstanceState
    )

    val onClickListener = SearchIconClickListener(this)
    binding.searchBackIcon.setOnClickListener(onClickListener)
    binding.searchLoadingIcon.setOnClickListener(onClickListener)

    binding.searchRecycler.run {
      setLinearAdapter(this@WalkingRouteSearchFragment.adapter)
      applyDividers(spacing = 4)
      hideKeyboardOnScroll()
    }
    itemClickSupport.attachItemClickListener(
      binding.searchRecycler,
      ItemClickListener(
        adapter,
        this
      )
    )

    // A null or empty query leaves the field blank. Passing false puts the text back without
    // submitting it again.
    if (!searchQuery.isNullOrEmpty()) {
      binding.searchInput.setQuery(searchQuery, false)
    }

    binding.searchInput.run {
      queryHint = getString(R.string.store_for_sorting_search_hint)
      setOnQueryTextListener(this@WalkingRouteSearchFragment)
      requestFocus()

      // search_src_text and search_plate are the SearchView's inner text field and underline
      // plate, so the font, size and background can be changed here.
      val searchText: TextView = findViewById(R.id.search_src_text)
      searchText.typeface = FontType.getFont(FontType.REGULAR, requireContext())
      // The dimension is already in pixels, so the size unit is set to PX to keep it from being
      // scaled a second time.
      searchText.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        this@WalkingRouteSearchFragment.resources.getDimensionPixelSize(R.dimen.text_size)
          .toFloat()
      )

      findViewById<View>(R.id.search_plate).background = null
    }

    binding.searchProgress.setOnButtonClickListener(ProgressButtonClickListener(this))
    // Observing with viewLifecycleOwner ties delivery to this view, so a destroyed view gets no
    // more results.
    viewModel
      .searchState.observe(
      viewLifecycleOwner,
      SearchResultsObserver(this, 12)
    )
  }

  /** The result rows and their click support, which the screen's views use. */
  override fun inject() {
    // Called to fill the lateinit fields before onViewCreated reads them.
    adapter = StoreSearchAdapter()
    itemClickSupport = RecyclerClickAttacher(null)
  }

  companion object {
    const val TAG = "WalkingRouteSearchFragment"

    /** A store search whose picked store goes to [onStoreSelected], handed over once the screen is created. */
    fun newInstance(onStoreSelected: (StoreModel) -> Unit) = WalkingRouteSearchFragment().also { fragment ->
      fragment.lifecycle.addObserver(DoOnCreateObserver(fragment) { result -> onStoreSelected(result.store) })
    }
  }
}
