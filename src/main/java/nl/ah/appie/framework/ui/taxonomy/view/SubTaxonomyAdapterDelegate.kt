/*
 * Creates card view holders for ShelfItemModel items in a list, each with an image and a title,
 * and forwards item clicks to onItemClick. Every holder made by one delegate shares a single image
 * measuring helper. Diffing compares contents by title only, and each item takes one grid span.
 */
package nl.ah.appie.framework.ui.taxonomy.view

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.helpers.ImageDimensionMeasureHelper
import app.ui.listitems.AdapterDelegate
import gartevik.ShelfItemViewHolder
import app.compose.recycler.BaseViewHolder
import shelfbinding.ShelfBinding
import shelfmodel.ShelfItemModel
import views.ViewLookup

class SubTaxonomyAdapterDelegate<T : ShelfItemModel>(
        private val onItemClick: (T) -> Unit
) : AdapterDelegate<BaseViewHolder, T>(ShelfItemModel::class) {
    /**
     * A single instance is handed to every holder this delegate creates.
     */
    private val sharedHelper = ImageDimensionMeasureHelper()

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
            true

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
            oldItem.title == newItem.title

    override fun getSpanSize(resources: Resources, position: Int): Int =
            1

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558772, parent, false)
        // A missing image or title child throws with its resource name.
        val imageView = ViewLookup.findChildViewById<ImageView>(view, 2131363040)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363040))
        val titleView = ViewLookup.findChildViewById<TextView>(view, 2131363041)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363041))
        // The layout root must be a CardView, or this cast fails.
        val binding = ShelfBinding(view as CardView, imageView, titleView)
        return ShelfItemViewHolder(binding, sharedHelper, onItemClick)
    }
}
