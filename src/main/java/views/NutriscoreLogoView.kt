package views

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import com.eldevex.albertheijn.R
import products.BonusProduct

/**
 * The product page's Nutri-Score logo: shows the product's grade; a tap calls [logoListener].
 */
class NutriscoreLogoView(
    context: Context,
    private val logoListener: () -> Unit,
) : AppCompatTextView(context) {

    init {
        setOnClickListener { logoListener() }
    }

    fun bind(nutriscore: BonusProduct.Nutriscore) {
        text = context.getString(R.string.nutri_score_label, nutriscore.grade.label)
    }
}
