/*
 * Renders recipe category cards in a delegate-based list. The adapter inflates the row binding and
 * passes it, with the click callback, to a private view holder. On each bind the holder shows one
 * grid cell per image, up to four. It then rewires the top-right image's bottom constraint
 * according to which cells ended up visible, and finally fills the title, the subtitle and the
 * click handler. Rows are matched by id when the list is diffed, and every card takes a span size
 * of 1.
 */
package nl.ah.appie.cooking.presentation.tabs.cookbook.overview.view

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.eldevex.albertheijn.R
import databinding.RecipeCategoryBinding
import model.RecipeCategoryItem
import nl.ah.appie.cooking.presentation.generic.view.GridImageView

class RecipeCategoryAdapter(
    private val onClick: (RecipeCategoryItem) -> Unit
) : AdapterDelegate<RecipeCategoryItem, DelegateViewHolder>(RecipeCategoryItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        RecipeCategoryViewHolder(
            RecipeCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onClick
        )

    /**
     * Every category card occupies one span, whatever the resources or the number of items.
     */
    override fun getSpanSize(resources: Resources, itemsSize: Int): Int = 1

    /**
     * Row identity depends on the id alone, so a category whose title, subtitle or images change
     * is still treated as the same item.
     */
    override fun areItemsTheSame(oldItem: RecipeCategoryItem, newItem: RecipeCategoryItem): Boolean =
        oldItem.id == newItem.id

    private class RecipeCategoryViewHolder(
        binding: RecipeCategoryBinding,
        private val onClick: (RecipeCategoryItem) -> Unit
    ) : DelegateViewHolder.BaseBoundViewHolder<RecipeCategoryItem>(binding.root) {

        val root: ConstraintLayout = binding.root
        val categoryImages: GridImageView = binding.categoryImages
        val title: TextView = binding.categoryTitle
        val subtitle: TextView = binding.categorySubtitle

        /**
         * Bind must run the visibility pass before the constraint pass, because the constraint
         * pass reads the isGone/isVisible state that the visibility pass leaves behind.
         */
        override fun bind(item: RecipeCategoryItem) {
            val categoryImageList = item.images
            val size = categoryImageList.size
            val imageLoader = CategoryImageLoader(item)

            // The list order maps each image index to a grid cell: 0 top-left, 1 top-right, 2
            // bottom-left, 3 bottom-right. Images beyond the fourth are never shown.
            listOf(
                categoryImages.ui.imageTopLeft,
                categoryImages.ui.imageTopRight,
                categoryImages.ui.imageBottomLeft,
                categoryImages.ui.imageBottomRight
            )
                .onEachIndexed { index, imageView ->
                    if (index >= size) {
                        imageView.visibility = View.GONE
                    } else {
                        imageView.visibility = View.VISIBLE
                        imageLoader.load(imageView, index)
                    }
                }

            // The top-right image is always anchored after top-left and to the top and end of
            // constraint_root. Only its bottom anchor varies.
            with(ConstraintSet()) {
                c(categoryImages.ui.root)
                connect(R.id.image_top_right, ConstraintSet.START, R.id.image_top_left, ConstraintSet.END)
                connect(R.id.image_top_right, ConstraintSet.TOP, R.id.constraint_root, ConstraintSet.TOP)
                connect(R.id.image_top_right, ConstraintSet.END, R.id.constraint_root, ConstraintSet.END)
                when {
                    // This case holds only when exactly three images are shown. The top-right
                    // bottom then attaches to bottom-left's top, because bottom-right is gone.
                    // Every other count attaches it to bottom-right's top.
                    categoryImages.ui.imageBottomRight.isGone &&
                        categoryImages.ui.imageBottomLeft.isVisible &&
                        categoryImages.ui.imageTopRight.isVisible ->
                        connect(R.id.image_top_right, ConstraintSet.BOTTOM, R.id.image_bottom_left, ConstraintSet.TOP)

                    else -> connect(R.id.image_top_right, ConstraintSet.BOTTOM, R.id.image_bottom_right, ConstraintSet.TOP)
                }
                a(categoryImages.ui.root)
            }

            // With no images, the loop hid all four cells. Top-left is shown again here and loaded
            // with index -1. This runs after the constraint step, so that step saw top-left as
            // gone.
            if (size <= 0) {
                categoryImages.ui.imageTopLeft.visibility = View.VISIBLE
                imageLoader.load(categoryImages.ui.imageTopLeft, -1)
            }
            title.text = item.title
            // The subtitle is a function of Resources, resolved with the root view's resources at
            // bind time.
            subtitle.text = item.subtitle.invoke(root.resources)
            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            root.setOnClickListener { onClick(item) }
        }
    }
}
