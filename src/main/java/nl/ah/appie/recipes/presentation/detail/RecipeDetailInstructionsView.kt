/*
 * Shows a recipe's instruction steps, its subtitle and its tips in the views of an inflated
 * layout. setRecipeResource turns the instruction strings into one styled text. A single step is
 * shown as-is, while several steps each get a bold number and are separated by a blank line drawn
 * at half text size. setSubtitle and setTips each hide their view on null or blank/empty input and
 * show it otherwise. The binding is created during construction, so every setter can be called any
 * time after that.
 */
package nl.ah.appie.recipes.presentation.detail

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldevex.albertheijn.R
import databinding.RecipeDetailInstructionsBinding
import fonts.TypefaceProvider
import recipemodel.RecipeDetails
import recipemodel.Tip
import recipeui.TipRenderer
import spans.StyledTypefaceSpan

class RecipeDetailInstructionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: RecipeDetailInstructionsBinding

    init {
        // The layout is inflated with this view as parent, so its children become children of this
        // ConstraintLayout; bind(this) has to come after the inflate so it can find them.
        LayoutInflater.from(context).inflate(R.layout.recipe_detail_instructions, this)
        binding = RecipeDetailInstructionsBinding.bind(this)
    }

    fun setRecipeResource(recipeDetails: RecipeDetails) {
        val list = recipeDetails.instructions
        val context = context
        val paragraphs: MutableList<CharSequence> = ArrayList()
        // With null or no instructions the list stays empty, and the text view is set to an empty
        // text, which clears any earlier steps.
        if (list != null && list.isNotEmpty()) {
            if (list.size == 1) {
                paragraphs.add(list[0])
            } else {
                for ((i, ins) in list.withIndex()) {
                    val paragraphNumber = (i + 1).toString()
                    val paragraph = SpannableString("$paragraphNumber. $ins")
                    val tf = TypefaceProvider[TypefaceProvider.BOLD, context]
                    val paragraphNumberSpan = StyledTypefaceSpan(tf)
                    paragraph.setSpan(
                        paragraphNumberSpan,
                        0,
                        paragraphNumber.length + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    paragraphs.add(paragraph)
                }
            }
        }
        with(binding.recipeInstructions) {
            text = SpannableStringBuilder().also { builder ->
                paragraphs.forEachIndexed { i, content ->
                    if (i != 0) {
                        val marginSpan = RelativeSizeSpan(0.5f)
                        val bulletSpan = SpannableString("\n\n")
                        bulletSpan.setSpan(marginSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        builder.append(bulletSpan)
                    }
                    builder.append(content)
                }
            }
        }
    }

    fun setSubtitle(subtitle: String?) {
        binding.recipeDetailSubtitle.apply {
            if (subtitle.isNullOrBlank()) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                // The raw string is %s between double quotes, so a subtitle "  Quick dinner " is
                // shown trimmed and wrapped in quotation marks.
                text = """"%s"""".format(subtitle.trim())
            }
        }
    }

    fun setTips(tips: List<Tip>?) {
        binding.recipeDetailTips.apply {
            if (tips.isNullOrEmpty()) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                text = TipRenderer.render(context, tips)
            }
        }
    }
}
