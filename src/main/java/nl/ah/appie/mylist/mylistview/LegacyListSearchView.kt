/*
 * Wraps an AppCompat SearchView, a barcode scanner button, a close button and a small plus icon
 * behind the ListSearchView interface. The constructor inflates the layout, binds the four views
 * (throwing if any is absent), restyles the SearchView's internal plate, edit frame and text
 * field, and then attaches listeners that each get this view. After that, callers use the query,
 * hint, focus and visibility setters, each of which acts directly on a bound view. The stored view
 * model and the scan callback are only held here.
 */
package nl.ah.appie.mylist.mylistview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import com.eldevex.albertheijn.R
import app.common.core.mylist.search.ListSearchView
import app.common.core.mylist.search.ListSearchViewModel
import app.common.core.mylist.search.FocusChangeListener
import app.common.core.mylist.search.QueryTextListener
import app.common.core.mylist.search.ScanIconClickListener
import app.common.core.mylist.databinding.ListSearchViewLegacyBinding
import app.common.core.util.setOnClick
import app.common.core.util.font.FontStyle
import unnamed.LegacyClickListener
import z2.b.h.g0

class LegacyListSearchView(context: Context, attrs: AttributeSet?) : g0(context, attrs, 0), ListSearchView {

    /**
     * Built by hand in init from the inflated children, so it is valid only after inflation has
     * run.
     */
    private val binding: ListSearchViewLegacyBinding
    /**
     * Null until setup is called; nothing shown here reads it.
     */
    private var viewModel: ListSearchViewModel? = null
    override var onScanClickListener: (() -> Unit)? = null

    init {
        // Passing this as the root attaches the layout's children to this view, which is what lets
        // findRequiredView find them below.
        LayoutInflater.from(context).inflate(R.layout.list_search_view_legacy, this)
        // Arguments are positional, so their order must match the binding's constructor.
        binding = ListSearchViewLegacyBinding(
            this,
            findRequiredView(R.id.search_barcode_scanner_button),
            findRequiredView(R.id.search_view),
            findRequiredView(R.id.search_view_close_button),
            findRequiredView(R.id.small_plus_icon),
        )

        //hide the default background in the search view
        binding.searchView.findViewById<View>(androidx.appcompat.R.id.search_plate).background = null

        //remove the horizontal margins of the search edit frame
        binding.searchView.findViewById<LinearLayout>(androidx.appcompat.R.id.search_edit_frame).apply {
            // The cast assumes the edit frame sits in a LinearLayout; any other parent type would
            // throw ClassCastException here.
            val params = this.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = 0
            params.rightMargin = 0
            // The params are assigned back so that the margin change takes effect on the next
            // layout pass.
            this.layoutParams = params
        }

        binding.searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text).apply {
            typeface = FontStyle.typefaceFor(FontStyle.REGULAR, context)
            setDropDownBackgroundResource(android.R.color.transparent)
            setPadding(0, 0, 0, 0)
            // The dimension is already in pixels, so it is set with COMPLEX_UNIT_PX; any other
            // unit would scale it a second time.
            val textSize = context.resources.getDimensionPixelSize(R.dimen.text_size).toFloat()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        // The plus icon's listener is given this view.
        binding.smallPlusIcon.setOnClick(ScanIconClickListener(this))

        binding.searchView.setOnQueryTextListener(QueryTextListener(this))
        binding.searchView.setOnQueryTextFocusChangeListener(FocusChangeListener(this))
        // The close and scanner buttons share one listener class and differ only by the first
        // argument, 0 or 1.
        binding.searchViewCloseButton.setOnClickListener(LegacyClickListener(0, this))
        binding.searchBarcodeScannerButton.setOnClickListener(LegacyClickListener(1, this))
    }

    //finds a view of the inflated layout, failing when it is missing
    private fun <T : View> findRequiredView(id: Int): T =
        findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Converts the CharSequence to a String, which is empty when no text is typed.
     */
    override fun getQuery(): String = binding.searchView.query.toString()

    override fun clearQuery() {
        // Goes through setQuery, so clearing never submits.
        setQuery("")
    }

    /**
     * Passing false replaces the text without submitting the query.
     */
    override fun setQuery(query: String) = binding.searchView.setQuery(query, false)

    override fun setQueryHint(queryHint: String?) {
        binding.searchView.queryHint = queryHint
    }

    override fun clearSearchFocus() {
        binding.searchView.clearFocus()
    }

    override fun setCloseButtonVisible(visible: Boolean) {
        // false sets the view to GONE, so it also takes up no layout space.
        binding.searchViewCloseButton.isVisible = visible
    }

    override fun setBarcodeScanButtonVisible(visible: Boolean) {
        binding.searchBarcodeScannerButton.isVisible = visible
    }

    override fun setup(viewModel: ListSearchViewModel) {
        this.viewModel = viewModel
    }

    override fun setSmallPlusIconVisible(visible: Boolean) {
        binding.smallPlusIcon.isVisible = visible
    }
}
