/*
 * Holds the views of the product list layout. inflate reads the layout without a parent and finds
 * the close button and the list by their ids. getRoot returns the LinearLayout root that the
 * activity sets as its content.
 */
package he0

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.eldevex.albertheijn.R

/** The views of layout/product_list_activity: the close button over the product list. */
class ProductListActivityBinding(
    private val rootView: LinearLayout,
    val navigationButton: ImageButton,
    val productList: RecyclerView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ProductListActivityBinding {
            // The cast throws if the layout's root view is not a LinearLayout.
            val root = inflater.inflate(R.layout.product_list_activity, null, false) as LinearLayout
            // A missing id makes findViewById return null, which fails here on the non-null
            // parameters.
            return ProductListActivityBinding(
                root,
                root.findViewById(R.id.navigation_button),
                root.findViewById(R.id.product_list)
            )
        }
    }
}
