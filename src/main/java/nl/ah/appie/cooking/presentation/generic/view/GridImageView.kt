/*
 * A CardView that inflates view_grid_image as its single child and exposes the binding for that
 * child.
 */
package nl.ah.appie.cooking.presentation.generic.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.eldevex.albertheijn.R
import cookingbinding.GridImageViewBinding

class GridImageView(context: Context, attrs: AttributeSet?) :
    CardView(context, attrs, 0) {

    val binding: GridImageViewBinding

    init {
        // With attachToRoot false, inflate returns the layout's own root, which is then added and
        // bound by hand.
        val view = LayoutInflater.from(context).inflate(R.layout.view_grid_image, this, false)
        addView(view)
        binding = GridImageViewBinding.bind(view)
    }
}
