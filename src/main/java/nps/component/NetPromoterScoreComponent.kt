/*
 * Renders an eleven-button 0-to-10 rating card, keeps the tapped score and reports it to a form
 * view model. setAttributes builds the buttons on the first attachment, in ascending or descending
 * order. Each button's click stores the score, restyles the row through animateSelection and calls
 * the view model's auto-post check. emitModel later packages the score with a required-error flag,
 * and shows the error text when a required, visible card has no score. setTheme recolours the
 * selection drawables held in fields, so it affects every highlight drawn afterwards.
 */
package nps.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.databinding2.ItemCardBinding
import app.dialog.viewmodel.MainFormDialogViewModel
import app.input.BaseViewComponent
import app.input.SeparatorView
import app.quatetec.tracking.NumericItemView
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.core.ex.bounce
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.rolloutLeft
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Legend
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.appcompat.content.res.AppCompatResources

/**
 * Card component whose layout lives in an inflated ItemCardBinding. Visibility, the selected score
 * and the required flag are kept in its own fields.
 */
@SuppressLint("ViewConstructor")
class NetPromoterScoreComponent(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    val viewModel: MainFormDialogViewModel,
    val hasVisibilityRule: Boolean,
    override val type: String,
    val questionIndex: Int,
) : BaseViewComponent(context) {
    /**
     * Cached visibility, written by the visibility callback and by setComponentVisible, and read
     * by isComponentVisible.
     */
    private var componentVisible: Boolean = false

    override var canComponentShowErrors: Boolean = false

    val binding: ItemCardBinding = ItemCardBinding.inflate(
        LayoutInflater.from(context),
        viewGroup,
        false
    )

    /**
     * Score of the last tapped button, reset to null whenever setAttributes runs with
     * firstTimeAttached.
     */
    private var selectedValue: Int? = null
    private var errors: Errors? = null
    private var required: Boolean = false
    /**
     * Set by emitModel and passed on in the emitted model as the required-error flag.
     */
    private var requiredErrorShown: Boolean = false

    /**
     * One entry per button in display order. animateSelection indexes this list by position, so it
     * must hold itemCount + 1 entries before any highlight.
     */
    val numericItems = arrayListOf<IndexAndNpsViewItem>()
    val leftEdgeDrawable: Drawable?
    val rightEdgeDrawable: Drawable?
    val middleDrawable: Drawable?
    val defaultDrawable: Drawable?

    val itemCount = 10

    init {
        defaultDrawable = AppCompatResources.getDrawable(
            context,
            R.drawable.oblanor_nps_button_default
        )

        leftEdgeDrawable = AppCompatResources.getDrawable(
            context,
            R.drawable.oblanor_nps_button_left_selected
        )

        rightEdgeDrawable = AppCompatResources.getDrawable(
            context,
            R.drawable.oblanor_nps_button_right_selected
        )

        middleDrawable = AppCompatResources.getDrawable(
            context,
            R.drawable.oblanor_nps_button_middle_selected
        )

        // Visibility is evaluated at construction so isComponentVisible has a value before any
        // emit.
        componentVisible = checkVisibility()
    }

    override fun checkVisibility(): Boolean {
        val view: View = binding.root
        checkViewComponentVisibility(this,
            viewModel,
            layoutID,
            view,
            hasVisibilityRule,
            callback = { isVisible ->
                this.setComponentVisible(isVisible)
            }
        )
        // Returns the field as it stands after the helper call, so it reflects the callback only
        // if the helper invoked it during that call.
        return componentVisible
    }


    override fun emitModel(data: (ViewComponentModel) -> Unit) {
        // Reset on each emit so a flag from an earlier call is not reported again.
        requiredErrorShown = false
        if (required && checkVisibility()) {
            // With a score present, any shown error is hidden. Without one, the flag is raised
            // even when no text can be shown, for example when canComponentShowErrors is false or
            // the required message is empty.
            selectedValue?.let { _ ->
                if (binding.tvError.visibility == View.VISIBLE) {
                    binding.tvError.gone()
                }
                requiredErrorShown = false
            } ?: run {
                errors?.let { errorModel ->
                    errorModel.required?.let { errorTxt ->
                        if (errorTxt.isNotEmpty() && canComponentShowErrors) {
                            binding.tvError.text = errorModel.required
                            binding.tvError.visible()
                            binding.tvError.slideInLeft()
                        }
                    }
                }
                requiredErrorShown = true
            }
        }
        // The model is emitted on every call, whether or not the card is required or visible, with
        // the score in both value fields.
        data.invoke(
            ViewComponentModel(
                layoutID,
                null,
                null,
                selectedValue.toString(),
                selectedValue.toString(),
                requiredErrorShown,
                false,
                null,
                true,
                true
            )
        )
    }

    override fun isComponentVisible(): Boolean {
        return componentVisible
    }

    override fun setComponentVisible(visibility: Boolean) {
        componentVisible = visibility
    }

    override fun setComponentAttachedToPage(isAttachedToPage: Boolean) {
    }

    fun setAttributes(
        properties: LayoutProperties?,
        errors: Errors?,
        firstTimeAttached: Boolean,
    ) {
        // All setup runs only on the first attachment, and later calls leave buttons, errors, the
        // required flag and the legend untouched. Stored errors are replaced only by a non-null
        // argument.
        if (firstTimeAttached) {
            selectedValue = null
            binding.linearLayoutNumericRating.removeAllViews()
            numericItems.clear()
            errors?.let { this.errors = it }

            // Eleven weight units, one per button from 0 to itemCount.
            binding.linearLayoutNumericRating.weightSum = itemCount + 1f
            val reverseScore = properties?.reverseScore ?: false
            // Reverse order lists scores 10 down to 0, so list position and score differ: position
            // 0 holds 10 and position 10 holds 0.
            if (reverseScore) {
                for (i in itemCount downTo 0) {
                    val npsView = NumericItemView(context, binding.linearLayoutNumericRating)
                    npsView.itemBinding.labelText.text = i.toString()
                    npsView.itemBinding.root.tag = "nps_" + i
                    // A separator follows every button but the last one added, which is score 0
                    // here and itemCount in the ascending loop, giving ten separators between
                    // eleven buttons.
                    if (i != 0) SeparatorView(context, binding.linearLayoutNumericRating)
                    numericItems.add(IndexAndNpsViewItem(i, npsView))
                }
                numericItems.apply {
                    indices.reversed().forEach { index ->
                        val item = numericItems[index].numericItem.itemBinding
                        // The label's tag holds the list position of the item to highlight
                        item.labelText.tag = index.toString()
                        // The click stores the score read from the label but highlights by
                        // position. Tapping 7 stores 7 and highlights position 3, so the edge
                        // drawables still land on the visual ends of the row.
                        item.root.setOnClickListener {
                            val selectedTagItem = item.labelText.text.toString()
                            selectedValue = selectedTagItem.toInt()
                            animateSelection(item.labelText.tag?.toString()?.toInt() ?: 0)
                            viewModel.shouldAutoPost(questionIndex)
                        }
                    }
                }

            } else {
                // In ascending order position equals score, so the label value doubles as the
                // highlight index.
                for (i in 0..itemCount) {
                    val npsView = NumericItemView(context, binding.linearLayoutNumericRating)
                    npsView.itemBinding.labelText.text = i.toString()
                    npsView.itemBinding.root.tag = "nps_" + i
                    npsView.itemBinding.root.setOnClickListener {
                        val selectedItem = npsView.itemBinding.labelText.text.toString()
                        selectedValue = selectedItem.toInt()
                        animateSelection(selectedItem.toInt())
                        viewModel.shouldAutoPost(questionIndex)
                    }
                    if (i != itemCount) SeparatorView(npsView.context, binding.linearLayoutNumericRating)
                    numericItems.add(IndexAndNpsViewItem(i, npsView))
                }
            }

            required = properties?.required ?: false
            val legend = properties?.legend
            setLegend(legend)
        }
    }

    /**
     * Clears every button to no background and dark text, then gives the chosen position the
     * left-edge, right-edge or middle drawable. The choice depends on whether the position is 0,
     * itemCount or in between, and the chosen button also gets white text and a bounce.
     */
    fun animateSelection(selectedIndex: Int) {
        (0..itemCount).forEach { index ->
            numericItems[index].numericItem.itemBinding.root.background = null
            numericItems[index].numericItem.itemBinding.labelText.setTextColor(
                getColorFromHexString(
                    "#212121"
                )
            )
        }
        val drawable = when (selectedIndex) {
            0 -> leftEdgeDrawable
            itemCount -> rightEdgeDrawable
            else -> middleDrawable
        }
        numericItems[selectedIndex].numericItem.itemBinding.root.background = drawable
        numericItems[selectedIndex].numericItem.itemBinding.labelText.setTextColor(
            getColorFromHexString(
                "#FFFFFF"
            )
        )
        numericItems[selectedIndex].numericItem.itemBinding.root.bounce()

        // A visible error is animated out and set to INVISIBLE after 500 ms, so it keeps its
        // space. This is skipped when the view tree has no lifecycle owner.
        if (binding.tvError.visibility == View.VISIBLE) {
            binding.root.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                binding.tvError.rolloutLeft()
                delay(timeMillis = 500L)
                binding.tvError.visibility = View.INVISIBLE
            }
        }
        // The view model is notified after every highlight.
        viewModel.observeComponents()
    }

    /**
     * Required titles get a trailing " *", and a null required flag counts as not required. An
     * empty title hides the title view either way.
     */
    fun setTitle(title: String, required: Boolean?) {
        val question = required ?: false
        if (question) {
            if (title.isNotEmpty()) {
                binding.tvTitle.setTextWithLineBreaker(title + " *")
            } else {
                binding.tvTitle.gone()
            }
        } else {
            if (title.isNotEmpty()) {
                binding.tvTitle.setTextWithLineBreaker(title)
            } else {
                binding.tvTitle.gone()
            }
        }
    }

    private fun setLegend(legend: Legend?) {
        legend?.let {
            // The legend area is shown when either text is non-empty. The high text goes to
            // subtitleText and the low text to detailText, and an empty side is still assigned.
            if (!it.legendHigh.isNullOrEmpty() || !it.legendLow.isNullOrEmpty()) {
                binding.clLegendComponent.visible()

                binding.subtitleText.text = it.legendHigh
                binding.detailText.text = it.legendLow
            }
        }
    }

    fun setTheme(it: Theme?) {
        // mutate() gives each drawable its own state before it is recoloured, and the casts
        // require these resources to be GradientDrawables. All four drawables, the default
        // included, take the selected-control colour.
        it?.let {
            (defaultDrawable?.mutate() as GradientDrawable).setColor(it.selectedControlColor)
            (leftEdgeDrawable?.mutate() as GradientDrawable).setColor(it.selectedControlColor)
            (rightEdgeDrawable?.mutate() as GradientDrawable).setColor(it.selectedControlColor)
            (middleDrawable?.mutate() as GradientDrawable).setColor(it.selectedControlColor)
            binding.tvError.setTextColor(it.requiredMarkColor)
        }
    }

    /**
     * Pairs a button with the score it was built for. In reverse order that score differs from the
     * entry's list position.
     */
    data class IndexAndNpsViewItem(
        val index: Int,
        val numericItem: NumericItemView
    )
}
