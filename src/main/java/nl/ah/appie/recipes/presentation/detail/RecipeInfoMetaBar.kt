/*
 * Meta info bar that inflates its layout into itself, animates child layout changes with a
 * LayoutTransition and forwards taps on the rate view to onRateClick.
 */
package nl.ah.appie.recipes.presentation.detail

import android.animation.LayoutTransition
import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldevex.albertheijn.R
import databinding.RecipeInfoMetaBarBinding
import spans.RecipeBulletSpan

class RecipeInfoMetaBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, defaultValue) {
    val binding: RecipeInfoMetaBarBinding
    var onRateClick: (() -> Unit)? = null

    /**
     * The bullet span covers the whole text with no flags; its indent and bullet size are read
     * from dimension resources in pixels.
     */
    fun buildBulletText(text: String): SpannableString {
        return SpannableString(text).apply {
            setSpan(
                RecipeBulletSpan(
                    resources.getDimensionPixelSize(R.dimen.recipe_detail_bullet_indent),
                    resources.getDimensionPixelSize(R.dimen.recipe_detail_bullet_size)
                ),
                0,
                text.length,
                0
            )
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.view_recipe_detail_meta_info_bar, this)
        binding = RecipeInfoMetaBarBinding.bind(root)
        layoutTransition = LayoutTransition()
        // onRateClick is read on each tap, so it can be set after construction; while it is null,
        // taps do nothing.
        binding.rate.setOnClickListener { onRateClick?.invoke() }
    }

    private companion object {
        const val defaultValue = 0
    }
}
