/*
 * A vertical LinearLayoutCompat that inflates the merge_text_row layout into itself and exposes
 * the resulting view binding.
 */
package app.product.details2

import com.eldevex.albertheijn.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.viewbinding.TextRowBinding

internal class PriceTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyle) {

    /**
     * Property initialisers run in declaration order before init, so the children exist before
     * layout params and orientation are set. Because the layout merges in, its children attach
     * directly to this view.
     */
    val binding = run {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.merge_text_row, this)
        TextRowBinding.bind(this)
    }


    init {
        // Full width, wrap-content height.
        layoutParams = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = LinearLayoutCompat.VERTICAL
    }
}
