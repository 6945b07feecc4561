/*
 * Binds a NutriScoreGrade item to a NutriScoreViewHolder in a new ComposeView, passing along the
 * click callback given to the constructor.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import androidx.compose.ui.platform.ComposeView
import android.view.ViewGroup
import app.checkout7.NutriScoreGrade
import app.product.details2.DetailsFunction
import app.productdetails.adapter.NutriScoreViewHolder
import app.ui.listitems.AdapterDelegate
import app.compose.recycler.BaseViewHolder

class ProductDetailNutriScoreAdapterDelegate(
    onWhatIsNutriScoreClickListener: DetailsFunction
) : AdapterDelegate<BaseViewHolder, Any>(itemType = NutriScoreGrade::class) {

    /**
     * Kept as () -> Unit and cast back to DetailsFunction in createViewHolder.
     */
    private val onWhatIsNutriScoreClickListener: () -> Unit = onWhatIsNutriScoreClickListener

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return NutriScoreViewHolder(
            ComposeView(parent.context),
            onWhatIsNutriScoreClickListener as DetailsFunction
        )
    }

    /**
     * Items match when their labels are equal; a model of another type fails the cast.
     */
    override fun areItemsTheSame(oldModel: Any, newModel: Any): Boolean {
        oldModel as NutriScoreGrade
        newModel as NutriScoreGrade
        return oldModel.label == newModel.label
    }
}
