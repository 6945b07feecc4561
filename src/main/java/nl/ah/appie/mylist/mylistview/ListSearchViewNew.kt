/*
 * Implements the same search widget as the legacy view on a FrameLayout, using a search icon and a
 * container view in place of the plus icon. Init inflates the layout, binds five required views,
 * applies the same SearchView restyling and attaches listeners that each get this view. The
 * difference from the legacy view is setCloseButtonVisible: it shows the close icon and also
 * switches the container between a full-width, unbacked state and an inset state with a drawn
 * background. The other setters only forward to the bound views.
 */
package nl.ah.appie.mylist.mylistview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import com.eldevex.albertheijn.R
import app.common.core.mylist.search.ListSearchView
import app.common.core.mylist.search.ListSearchViewModel
import app.common.core.mylist.search.NewFocusChangeListener
import app.common.core.mylist.search.NewQueryTextListener
import app.common.core.mylist.search.SearchIconClickListener
import app.common.core.mylist.databinding.ListSearchViewNewBinding
import app.common.core.util.dimensionPixelSize
import app.common.core.util.setOnClick
import app.common.core.util.font.FontStyle
import unnamed.NewClickListener

class ListSearchViewNew(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), ListSearchView {

    /**
     * Valid only after init has inflated the layout; its five views are passed in constructor
     * order.
     */
    private val binding: ListSearchViewNewBinding
    /**
     * Null until setup is called; nothing shown here reads it.
     */
    private var viewModel: ListSearchViewModel? = null
    override var onScanClickListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.list_search_view_new, this)
        // Throws if any of the five ids is missing from the inflated layout.
        binding = ListSearchViewNewBinding(
            this,
            findRequiredView(R.id.search_barcode_scanner_button),
            findRequiredView(R.id.search_icon),
            findRequiredView(R.id.search_view),
            findRequiredView(R.id.search_view_close_icon),
            findRequiredView(R.id.search_view_container),
        )

        //hide the default background in the search view
        binding.searchView.findViewById<View>(androidx.appcompat.R.id.search_plate).background = null

        //remove the horizontal margins of the search edit frame
        binding.searchView.findViewById<LinearLayout>(androidx.appcompat.R.id.search_edit_frame).apply {
            // Assumes a LinearLayout parent, and assigns the params back so the zero margins
            // apply.
            val params = this.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = 0
            params.rightMargin = 0
            this.layoutParams = params
        }

        binding.searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text).apply {
            typeface = FontStyle.typefaceFor(FontStyle.REGULAR, context)
            setDropDownBackgroundResource(android.R.color.transparent)
            setPadding(0, 0, 0, 0)
            // The pixel size is set with COMPLEX_UNIT_PX so that it is not scaled again.
            val textSize = context.resources.getDimensionPixelSize(R.dimen.text_size).toFloat()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        // Only the search icon uses the click helper; the close icon and scanner button share
        // NewClickListener, told apart by 0 or 1.
        binding.searchIcon.setOnClick(SearchIconClickListener(this))

        binding.searchView.setOnQueryTextListener(NewQueryTextListener(this))
        binding.searchView.setOnQueryTextFocusChangeListener(NewFocusChangeListener(this))
        binding.searchViewCloseIcon.setOnClickListener(NewClickListener(0, this))
        binding.searchBarcodeScannerButton.setOnClickListener(NewClickListener(1, this))
    }

    //finds a view of the inflated layout, failing when it is missing
    private fun <T : View> findRequiredView(id: Int): T =
        findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Works as an expanded toggle. With true, the close icon shows and the container drops its
     * margins and background. With false, the icon is hidden and the container gets spacing_2x on
     * each side plus bg_discover_search. For example, if spacing_2x is 16px, collapsing leaves the
     * container 32px narrower than its parent.
     */
    override fun setCloseButtonVisible(expanded: Boolean) {
        binding.searchViewCloseIcon.isVisible = expanded
        val searchViewContainer = binding.searchViewContainer
        val lp = searchViewContainer.layoutParams as FrameLayout.LayoutParams
        val marginValue = context.dimensionPixelSize(R.dimen.spacing_2x)
        // Each branch of the if-expression first updates the layout params as a side effect and
        // then yields the background to set.
        searchViewContainer.background = if (expanded) {
            lp.marginStart = 0
            lp.marginEnd = 0
            // The params object is reassigned, not just mutated, so that the new margins trigger a
            // relayout.
            binding.searchViewContainer.layoutParams = lp
            null
        } else {
            lp.marginStart = marginValue
            lp.marginEnd = marginValue
            binding.searchViewContainer.layoutParams = lp
            context.getDrawable(R.drawable.bg_discover_search)
        }
    }

    /**
     * Toggles the search icon, which is the view that receives SearchIconClickListener.
     */
    override fun setSmallPlusIconVisible(visible: Boolean) {
        binding.searchIcon.isVisible = visible
    }
    override fun getQuery(): String = binding.searchView.query.toString()

    override fun clearQuery() {
        setQuery("")
    }

    /**
     * With false, the text is replaced without submitting, which is also how clearQuery empties
     * the field.
     */
    override fun setQuery(query: String) = binding.searchView.setQuery(query, false)

    override fun setQueryHint(queryHint: String?) {
        binding.searchView.queryHint = queryHint
    }

    override fun clearSearchFocus() {
        binding.searchView.clearFocus()
    }

    /**
     * Hiding the button sets it to GONE, so it takes up no space.
     */
    override fun setBarcodeScanButtonVisible(visible: Boolean) {
        binding.searchBarcodeScannerButton.isVisible = visible
    }

    override fun setup(viewModel: ListSearchViewModel) {
        this.viewModel = viewModel
    }

}
