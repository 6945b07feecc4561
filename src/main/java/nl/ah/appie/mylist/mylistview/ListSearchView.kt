/*
 * A search bar built from an inflated binding. Its query field is restyled to drop the platform
 * plate, margins and padding, and to use the app font and text size. The query property reads and
 * writes the field text, and the barcode button calls onScanClickListener when one is set. The
 * binding is declared above the init block, so it is ready when init runs.
 */
package nl.ah.appie.mylist.mylistview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SearchView
import com.eldevex.albertheijn.R
import databinding.ReopenableOrderDeliveryBundleBinding
import fonts.AppFont
import listcomponents.ListSearchViewModel
import viewutils.setOnSingleClickListener

class ListSearchView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0) {

    fun setQueryHint(hint: String?) {
        binding.searchView.queryHint = hint
    }

    private var viewModel: ListSearchViewModel? = null

    var onScanClickListener: (() -> Unit)? = null

    var query: String
        get() = binding.searchView.query.toString()
        set(value) {
            // Sets the trimmed text without submitting it, while the getter returns the text as
            // typed.
            binding.searchView.setQuery(value.trim(), false)
        }

    private val binding: ReopenableOrderDeliveryBundleBinding = ReopenableOrderDeliveryBundleBinding.inflate(LayoutInflater.from(context), this)

    fun setup(viewModel: ListSearchViewModel) {
        this.viewModel = viewModel
    }

    init {
        binding.searchView.run {
            findViewById<View>(androidx.appcompat.R.id.search_plate).background = null
            (findViewById<LinearLayout>(androidx.appcompat.R.id.search_edit_frame).layoutParams as LinearLayout.LayoutParams).run {
                leftMargin = 0
                rightMargin = 0
                findViewById<LinearLayout>(androidx.appcompat.R.id.search_edit_frame).layoutParams = this
            }

            (findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)).run {
                typeface = AppFont.getTypeface(AppFont.REGULAR, this@ListSearchView.context)
                setDropDownBackgroundResource(android.R.color.transparent)
                setPadding(0, 0, 0, 0)
                // getDimensionPixelSize already returns pixels, so the size is applied in px to
                // avoid scaling it a second time.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    this@ListSearchView.resources.getDimensionPixelSize(R.dimen.text_size).toFloat()
                )
            }

            binding.smallPlusIcon.setOnSingleClickListener {

            }

            // Returning false from both callbacks leaves the SearchView to run its own default
            // handling.
            setOnQueryTextListener(object : SearchView.OnQueryTextListener{
                override fun onQueryTextSubmit(query: String?) = false

                override fun onQueryTextChange(newText: String?) = false
            })

            setOnQueryTextFocusChangeListener { _, hasFocus ->

            }
        }

        binding.searchViewCloseButton.setOnClickListener {

        }

        binding.searchBarcodeScannerButton.setOnClickListener {
            // Does nothing while no listener is set.
            onScanClickListener?.invoke()
        }
    }
}
