/*
 * Builds a segmented numeric rating row from layout properties, tracks which number the user
 * picked and reports it as a form component model. setAttributes must run first. It creates one
 * NumericItemView for each value from fromValue to the scale and routes each row's click to
 * selectItem, which recolors the rows and stores selectedRating. emitModel later uses
 * selectedRating, the required flag and visibility to flag a missing answer, then passes a
 * ViewComponentModel to its callback. setTheme tints the drawables that selectItem assigns, so
 * theming decides the highlight color.
 */
package app.quatetec.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.eldevex.albertheijn.R
import com.oblanor.oblanor_android_sdk.core.ex.bounce
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.rolloutLeft
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Legend
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import app.input.BaseViewComponent
import app.input.SeparatorView
import app.databinding2.ItemDetailBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resources.ResourceDrawables
import app.dialog.viewmodel.MainFormDialogViewModel

@SuppressLint("ViewConstructor")
class NumericRatingComponent(
    context: Context,
    parent: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val isOnPage: Boolean,
    override val type: String,
    private val pageIndex : Int
) : BaseViewComponent(context) {

    /**
     * Inflated straight into parent; its rootLayout, rowLayout, titleText, contentLayout and
     * footerText hold all the UI this component changes.
     */
    val binding = ItemDetailBinding.inflate(
        LayoutInflater.from(
            context
        ), parent, true
    )

    /**
     * Null until a row is clicked; setAttributes resets it to null whenever it rebuilds rows, so
     * emitModel then treats the answer as missing.
     */
    private var selectedRating: Int? = null
    private var fromValue: Int = 1
    /**
     * setAttributes sets this, together with fromValue = 0, when includeZero is true; both keep
     * those values for later calls on this instance.
     */
    private var shouldIncludeZero = false
    /**
     * Highest rating, taken from attributes.scale; selectItem also uses it to find the last row.
     */
    private var toValue = 0
    private var errors: Errors? = null
    private var isRequired: Boolean = false
    /**
     * Only emitModel changes this, and it is sent as the model's invalid flag.
     */
    private var isInvalidRequired: Boolean = false

    private var isVisible = false
    /**
     * When false, emitModel still marks a missing required answer as invalid but does not show the
     * required error text.
     */
    override var canComponentShowErrors: Boolean = false
    private val indexedNumericItems = ArrayList<IndexAndNumericItem>()

    private val middleDrawable =
        ResourceDrawables.getDrawable(context, R.drawable.oblanor_bg_background_rating)
    private val leadingDrawable =
        ResourceDrawables.getDrawable(context, R.drawable.oblanor_bg_segmented_leading_struct)
    private val trailingDrawable =
        ResourceDrawables.getDrawable(context, R.drawable.oblanor_bg_segmented_trailing_struct)
    private val selectedDrawable =
        ResourceDrawables.getDrawable(context, R.drawable.oblanor_bg_segmented_selected_struct)

    /**
     * Visibility is evaluated once at construction; emitModel evaluates it again on each call.
     */
    init {
        isVisible = checkVisibility()
    }

    override fun setComponentVisible(visible: Boolean) {
        this.isVisible = visible
    }

    override fun getComponentVisible(): Boolean {
        return isVisible
    }

    override fun setComponentAttachedToPage(attached: Boolean) {
    }

    /**
     * Hands this component and its root layout to the shared helper, whose callback stores the
     * result through setComponentVisible; the return value is whatever isVisible holds once the
     * helper returns.
     */
    override fun checkVisibility(): Boolean {
        checkViewComponentVisibility(
            this@NumericRatingComponent,
            viewModel,
            layoutID,
            binding.rootLayout,
            isOnPage
        ) { visible ->
            setComponentVisible(visible)
        }
        return isVisible
    }

    override fun emitModel(submitData: (ViewComponentModel) -> Unit) {
        // Validation only runs for required, visible components; otherwise isInvalidRequired keeps
        // its previous value.
        if (isRequired && checkVisibility()) {
            if (selectedRating == null) {
                if (errors != null) {
                    if (!errors?.required.isNullOrEmpty()) {
                        // The required message replaces the titleText content and slides in only
                        // when errors has a non-empty required text and showing errors is allowed.
                        if (canComponentShowErrors) {
                            binding.titleText.text = errors?.required
                            binding.titleText.visible()
                            binding.titleText.slideInLeft()
                        }
                    }
                }
                isInvalidRequired = true
            } else {
                // Once a rating exists, a shown required error is hidden here as well as in
                // selectItem.
                if (binding.titleText.isVisible) {
                    binding.titleText.gone()
                }
                isInvalidRequired = false
            }
        }
        // Kotlin's toString on a null Int gives the text "null", so an unanswered rating is
        // emitted as that text in both value fields.
        val emittingModel = ViewComponentModel(
            layoutID,
            null,
            null,
            selectedRating.toString(),
            selectedRating.toString(),
            isInvalidRequired,
            false,
            null,
            true,
            true
        )
        submitData(emittingModel)
    }

    /**
     * Rows are rebuilt only when isNumericAttached is true; any other call leaves rows, selection
     * and settings untouched.
     */
    fun setAttributes(
        attributes: LayoutProperties?,
        errorsReceived: Errors?,
        isNumericAttached: Boolean
    ) {
        if (isNumericAttached) {
            selectedRating = null
            binding.rowLayout.removeAllViews()
            indexedNumericItems.clear()
            // With no scale the method returns here after the rows were already cleared, so the
            // component stays empty while errors, required flag and legend keep their earlier
            // values.
            toValue = attributes?.scale ?: return
            if (errorsReceived != null) {
                errors = errorsReceived
            }
            if (attributes.includeZero == true) {
                this.fromValue = 0
                shouldIncludeZero = true
            }
            // One weight unit per row: scale 5 gives weightSum 5 for rows 1 to 5, or 6 when zero
            // is included for rows 0 to 5.
            binding.rowLayout.weightSum =
                (if (shouldIncludeZero) toValue + 1 else toValue).toFloat()
            // Rows are added in ascending order, so list position equals the rating when zero is
            // included and the rating minus one otherwise; selectItem relies on this.
            for (index in fromValue..toValue) {
                var separatorView: SeparatorView
                val numericItem = NumericItemView(binding.rootLayout.context, binding.rowLayout)
                with(numericItem) {
                    // The label text must stay the plain number, because selectItem parses it back
                    // with toInt to get the rating.
                    numericItemBinding.labelText.id = index
                    numericItemBinding.rowLayout.tag = "number_$index"
                    numericItemBinding.labelText.tag = "$index"
                    numericItemBinding.labelText.text = "$index"
                    numericItemBinding.rowLayout.setOnClickListener { selectItem(numericItem) }
                }
                // A SeparatorView is created between neighbouring rows but not after the last one.
                if (index != toValue) {
                    separatorView = SeparatorView(context, binding.rowLayout)
                }
                indexedNumericItems.add(IndexAndNumericItem(index, numericItem))
            }
            // A missing required flag counts as not required.
            isRequired = attributes.required ?: false
            setLegend(attributes.legend)
        }
    }

    private fun setLegend(legend: Legend?) {
        // The legend area is made visible only if the high or low text is non-empty; otherwise it
        // is left as it was.
        if (legend != null && ((legend.legendHigh != null && legend.legendHigh.isNotEmpty()) ||
                    (legend.legendLow != null && legend.legendLow.isNotEmpty()))
        ) {
            binding.contentLayout.visible()
            binding.subtitleText.text = legend.legendHigh
            binding.detailText.text = legend.legendLow
        }
    }

    private fun selectItem(numericItem: NumericItemView) {
        // The rating comes from the clicked row's label text, not from its position in the list.
        val rating = numericItem.numericItemBinding.labelText.text.toString().toInt()
        selectedRating = rating
        val indexAndNumericItems = indexedNumericItems
        var backgroundDrawable = selectedDrawable
        val trailingDrawable = trailingDrawable
        val leadingDrawable = leadingDrawable
        var selectedNumericIndex: Int
        // Every row is first reset to no background and the default text color, so only the
        // clicked row ends up highlighted.
        if (shouldIncludeZero) {
            for (numeric in 0..toValue) {
                indexAndNumericItems[numeric].numericItem.numericItemBinding.rowLayout.background =
                    null
                indexAndNumericItems[numeric].numericItem.numericItemBinding.labelText.setTextColor(
                    "#212121".getColorFromHexString()
                )
            }
            // With zero included the rating equals the list index; for scale 5, rating 0 gets the
            // leading shape, 5 the trailing shape and 1 to 4 the selected shape.
            selectedNumericIndex = rating
            if (rating == 0) {
                backgroundDrawable = leadingDrawable
            } else if (rating == toValue) {
                backgroundDrawable = trailingDrawable
            }
            indexAndNumericItems[selectedNumericIndex].numericItem.numericItemBinding.rowLayout.background =
                backgroundDrawable
            indexAndNumericItems[selectedNumericIndex].numericItem.numericItemBinding.labelText.setTextColor(
                "#FFFFFF".getColorFromHexString()
            )
            indexAndNumericItems[selectedNumericIndex].numericItem.numericItemBinding.rowLayout.bounce()

        } else {
            // Without zero there are toValue rows, at positions 0 to toValue - 1.
            for (numeric in 0 until toValue) {
                indexAndNumericItems[numeric].numericItem.numericItemBinding.rowLayout.background =
                    null
                indexAndNumericItems[numeric].numericItem.numericItemBinding.labelText.setTextColor(
                    "#212121".getColorFromHexString()
                )
            }
            // Ratings start at 1 here, so rating 3 on a scale of 5 maps to position 2; rating 1
            // gets the leading shape and 5 the trailing one.
            selectedNumericIndex = if (rating == 0) 0 else rating.minus(1)
            if (rating == 1) {
                backgroundDrawable = leadingDrawable
            } else if (rating == toValue) {
                backgroundDrawable = trailingDrawable
            }
            indexAndNumericItems[selectedNumericIndex].numericItem.numericItemBinding.rowLayout.background =
                backgroundDrawable
            indexAndNumericItems[selectedNumericIndex].numericItem.numericItemBinding.labelText.setTextColor(
                "#FFFFFF".getColorFromHexString()
            )
            indexAndNumericItems[selectedNumericIndex].numericItem.numericItemBinding.rowLayout.bounce()
        }

        if (binding.titleText.isVisible) {
            // Runs in the view tree's lifecycle scope, so nothing happens if no lifecycle owner is
            // found; the 500 ms wait gives the rollout animation time before the title is removed.
            binding.rootLayout.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                binding.titleText.rolloutLeft()
                delay(500)
                binding.titleText.gone()
            }
        }

        // After each selection the view model is asked to observe components again and to decide
        // on auto-posting for this component's page.
        viewModel.observeComponents()
        viewModel.shouldAutoPost(pageIndex)

    }

    /**
     * Pairs a rating with its row view; indexedNumericItems holds these in creation order.
     */
    data class IndexAndNumericItem(val index: Int, val numericItem: NumericItemView)

    fun setTheme(theme: Theme?) {
        /**
         * mutate gives each drawable its own state before recoloring, so other users of the same
         * resource keep their color; a null theme changes nothing.
         */
        if (theme != null) {
            (middleDrawable?.mutate() as GradientDrawable).setColor(theme.selectedControlColor)
            (leadingDrawable?.mutate() as GradientDrawable).setColor(theme.selectedControlColor)
            (trailingDrawable?.mutate() as GradientDrawable).setColor(theme.selectedControlColor)
            (selectedDrawable?.mutate() as GradientDrawable).setColor(theme.selectedControlColor)
            binding.titleText.setTextColor(theme.requiredMarkColor)
        }
    }

    fun setTitle(title: String, showRequired: Boolean?) {
        // A null showRequired counts as false; a required title gets " *" appended, and an empty
        // title hides the footer in both cases.
        val required = showRequired == true
        if (required) {
            if (title.isNotEmpty()) {
                binding.footerText.setTextWithLineBreaker(title.plus(" *"))
            } else {
                binding.footerText.gone()
            }
        } else if (title.isNotEmpty()) {
            binding.footerText.setTextWithLineBreaker(title)
        } else {
            binding.footerText.gone()
        }
    }
}
