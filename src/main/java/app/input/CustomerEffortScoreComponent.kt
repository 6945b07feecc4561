/*
 * Renders a five-option effort rating scale inside a dialog form, in either a normal or a reversed
 * layout, and reports the chosen option as a form value. setAttributes must run first. It inflates
 * one of the two bindings into viewGroup, collects each option's symbol, bar and caption views,
 * registers this class as their click listener, and applies title, theme, errors, labels and
 * legend. A tap reaches onClick, which recolors the scale up to the tapped option, shows that
 * option's caption through selectOption, stores selectedTag and selectedViewerValue, hides any
 * error and notifies the view model. emitModel later reads that shared state, shows or clears the
 * required-field error, and passes a ViewComponentModel to its callback.
 */
package app.input

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.eldevex.albertheijn.R
import app.databinding2.CustomerEffortBinding
import app.databinding2.ReversedCustomerEffortBinding
import app.dialog.viewmodel.MainFormDialogViewModel
import com.dynatrace.android.callback.Callback
import com.oblanor.oblanor_android_sdk.core.ex.bounce
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.getColorFromHexString
import com.oblanor.oblanor_android_sdk.core.ex.getColorResource
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.invisible
import com.oblanor.oblanor_android_sdk.core.ex.rolloutLeft
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.setTooltip
import com.oblanor.oblanor_android_sdk.core.ex.slideInLeft
import com.oblanor.oblanor_android_sdk.core.ex.visible
import androidx.appcompat.widget.TooltipCompat
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Errors
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.domain.model.Legend
import com.oblanor.oblanor_android_sdk.domain.model.Theme
import com.oblanor.oblanor_android_sdk.domain.model.Values
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A form component that keeps both layout bindings as lateinit fields. reverseScore, set in
 * setAttributes, decides which one is used. The position passed in is handed to the view model's
 * shouldAutoPost after every tap.
 */
@SuppressLint("ViewConstructor")
internal class CustomerEffortScoreComponent(
    context: Context,
    val viewGroup: ViewGroup,
    override val layoutID: String,
    private val viewModel: MainFormDialogViewModel,
    private val visibilityCheck: Boolean,
    override val type: String,
    private val position: Int
) : BaseViewComponent(context),
    View.OnClickListener {

    /**
     * When false, selectOption sets the tapped option's caption to GONE instead of VISIBLE.
     */
    private var showCaptions: Boolean = false
    lateinit var binding: CustomerEffortBinding
    lateinit var reversedBinding: ReversedCustomerEffortBinding
    /**
     * Stays null until a tap, and emitModel treats null as no answer given. On the reversed scale
     * it holds the mirrored number, so tapping clSecondView stores "4".
     */
    private var selectedTag: String? = null
    /**
     * Caption text of the tapped option, or null when no caption carries its tag. emitModel maps
     * it through values.
     */
    private var selectedViewerValue: String? = null
    private var reverseScore: Boolean = false
    /**
     * One entry per child of highestContainer, in layout order. It is rebuilt on every
     * setAttributes call, and onClick walks it by index.
     */
    private val viewLayouts = arrayListOf<ViewLayout>()
    private var required: Boolean = false
    /**
     * Keeps the last non-null errors passed to setErrorData, so a later call with null does not
     * clear it.
     */
    private var errors: Errors? = null
    /**
     * When non-empty, emitModel sends the defaultValue of the entry whose viewerValue matches the
     * caption text, instead of the text itself.
     */
    private var values: List<Values> = listOf()
    /**
     * Last outcome of the required check in emitModel. It is only updated when the field is
     * required and visible; otherwise the previous value is sent again.
     */
    private var errorShown: Boolean = false
    /**
     * Caption views, the third child of each option. setAttributes fills this only when properties
     * carry elements; while it is empty, selectOption finds nothing.
     */
    private val tagViews: ArrayList<AppCompatTextView> = ArrayList()
    /**
     * State-list drawables loaded once from the constructor context and swapped onto ivMarker and
     * emojiEnd in onClick. The normal, secondary, selected and active ones serve the standard
     * scale; the left and right emoji ones serve the reversed scale.
     */
    private val normalDrawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.state_list_circle_normal_a11y)
    private val secondaryDrawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.state_list_circle_secondary_a11y)
    private val selectedDrawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.state_list_circle_selected_a11y)
    private val activeDrawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.state_list_circle_active_a11y)
    private val leftActiveDrawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.state_list_emoji_left_selected_a11y)
    private val rightDrawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.state_list_emoji_right_normal_a11y)
    private val rightActiveDrawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.state_list_emoji_right_selected_a11y)
    private val leftDrawable: Drawable? = AppCompatResources.getDrawable(context, R.drawable.state_list_emoji_left_normal_a11y)

    /**
     * Written only through setComponentVisible, which checkVisibility passes as its callback.
     */
    private var componentVisible = false
    private var canShowErrors = false

    /**
     * Holds the three children of one option container in order: child 0 is the symbol text, child
     * 1 the bar view, child 2 the caption label.
     */
    data class ViewLayout(
        val textViewSymbol: AppCompatTextView,
        val view: View,
        val textViewLabel: AppCompatTextView
    )

    /**
     * Gates whether emitModel may put the required error text on screen. errorShown is still set
     * when this is false.
     */
    override var canComponentShowErrors: Boolean
        get() = canShowErrors
        set(value) {
            canShowErrors = value
        }

    /**
     * Handles taps on the five option containers. Each branch compares every bar view's numeric
     * tag with the tag of one reference view for the tapped option. Bars with a higher tag get
     * unselectedColor and the rest get selectedColor, so the scale fills up to the tapped option.
     * Entry 0 gets no bar color; its marker drawable and the tvAdvice2 color change instead. The
     * last entry also swaps emojiEnd. An id outside the five skips the when but still runs the
     * error hiding and view model calls below.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onClick(v: View?) {
        // Captured before the try so that the same position reaches shouldAutoPost after either
        // branch.
        val pos = position
        Callback.onClick_ENTER(v)
        // try/finally makes Callback.onClick_EXIT() pair with enter() even when a tag fails to parse
        // or a binding is uninitialized.
        try {
            val localViewLayouts = viewLayouts
            val localViewModel = viewModel

            // Reading reversedBinding or binding below throws if setAttributes never inflated that
            // layout.
            if (reverseScore) {
                val localReversedBinding = reversedBinding
                // On the reversed scale the stored tag is the mirrored option number
                when (v?.id) {
                    R.id.clFirstView -> {
                        // The first option makes no tag comparison. Entry 0 gets the active marker
                        // and every other entry the unselected color, so only the first option
                        // reads as chosen.
                        localViewLayouts.forEachIndexed { index, (textViewSymbol, view) ->
                            if (index == 0) {
                                localReversedBinding.ivMarker.background = rightActiveDrawable
                                localReversedBinding.tvAdvice2.setTextColor(context.getColorResource(R.color.dark_grey))
                            } else {
                                view.setBackgroundColor(unselectedColor(index))
                                textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                if (index == localViewLayouts.lastIndex) {
                                    localReversedBinding.emojiEnd.background = rightDrawable
                                }
                            }
                        }
                        // Selecting "1" shows the caption tagged "1", and selectedTag then gets
                        // "5" on this scale.
                        selectOption("1")
                        localReversedBinding.clFirstView.bounce()
                        selectedTag = "5"
                    }

                    R.id.clSecondView -> {
                        localViewLayouts.forEachIndexed { index, (textViewSymbol, view) ->
                            if (view.tag.toString().toInt() > localReversedBinding.nextToEnd.tag.toString().toInt()) {
                                if (index == 0) {
                                    localReversedBinding.ivMarker.background = leftDrawable
                                    localReversedBinding.tvAdvice2.setTextColor(context.getColorResource(R.color.hint_dark_grey))
                                } else {
                                    view.setBackgroundColor(unselectedColor(index))
                                    textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                    if (index == localViewLayouts.lastIndex) {
                                        localReversedBinding.emojiEnd.background = rightDrawable
                                    }
                                }
                            } else {
                                localReversedBinding.clSecondView.bounce()
                                if (index == 0) {
                                    localReversedBinding.ivMarker.background = rightActiveDrawable
                                    localReversedBinding.tvAdvice2.setTextColor(context.getColorResource(R.color.dark_grey))
                                } else {
                                    view.setBackgroundColor(selectedColor(index))
                                    textViewSymbol.setTextColor(selectedColor(index))
                                    if (index == localViewLayouts.lastIndex) {
                                        localReversedBinding.emojiEnd.background = leftActiveDrawable
                                        localReversedBinding.neutralTextView.setTextColor(context.getColorResource(R.color.text_grey))
                                    }
                                }
                            }
                        }
                        selectOption("2")
                        selectedTag = "4"
                    }

                    R.id.clThirdView -> {
                        localViewLayouts.forEachIndexed { index, (textViewSymbol, view) ->
                            if (view.tag.toString().toInt() > localReversedBinding.middle.tag.toString().toInt()) {
                                if (index == 0) {
                                    localReversedBinding.ivMarker.background = leftDrawable
                                    localReversedBinding.tvAdvice2.setTextColor(context.getColorResource(R.color.hint_dark_grey))
                                } else {
                                    view.setBackgroundColor(unselectedColor(index))
                                    textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                    if (index == localViewLayouts.lastIndex) {
                                        localReversedBinding.emojiEnd.background = rightDrawable
                                    }
                                }
                            } else {
                                localReversedBinding.clThirdView.bounce()
                                if (index == 0) {
                                    localReversedBinding.ivMarker.background = rightActiveDrawable
                                    localReversedBinding.tvAdvice2.setTextColor(context.getColorResource(R.color.dark_grey))
                                } else {
                                    view.setBackgroundColor(selectedColor(index))
                                    textViewSymbol.setTextColor(selectedColor(index))
                                    if (index == localViewLayouts.lastIndex) {
                                        localReversedBinding.emojiEnd.background = leftActiveDrawable
                                        localReversedBinding.neutralTextView.setTextColor(context.getColorResource(R.color.text_grey))
                                    }
                                }
                            }
                        }
                        selectOption("3")
                        selectedTag = "3"
                    }

                    R.id.clFourthView -> {
                        localViewLayouts.forEachIndexed { index, (textViewSymbol, view) ->
                            if (view.tag.toString().toInt() > localReversedBinding.secondOfStart.tag.toString().toInt()) {
                                if (index == 0) {
                                    localReversedBinding.ivMarker.background = leftDrawable
                                    localReversedBinding.tvAdvice2.setTextColor(context.getColorResource(R.color.hint_dark_grey))
                                } else {
                                    view.setBackgroundColor(unselectedColor(index))
                                    textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                    if (index == localViewLayouts.lastIndex) {
                                        localReversedBinding.emojiEnd.background = rightDrawable
                                    }
                                }
                            } else {
                                localReversedBinding.clFourthView.bounce()
                                if (index == 0) {
                                    localReversedBinding.ivMarker.background = rightActiveDrawable
                                    localReversedBinding.tvAdvice2.setTextColor(context.getColorResource(R.color.dark_grey))
                                } else {
                                    view.setBackgroundColor(selectedColor(index))
                                    textViewSymbol.setTextColor(selectedColor(index))
                                    if (index == localViewLayouts.lastIndex) {
                                        localReversedBinding.emojiEnd.background = leftActiveDrawable
                                        localReversedBinding.neutralTextView.setTextColor(context.getColorResource(R.color.text_grey))
                                    }
                                }
                            }
                        }
                        selectOption("4")
                        selectedTag = "2"
                    }

                    R.id.clFifthView -> {
                        localViewLayouts.forEachIndexed { index, (textViewSymbol, view) ->
                            if (view.tag.toString().toInt() > localReversedBinding.emojiEnd.tag.toString().toInt()) {
                                if (index == 0) {
                                    localReversedBinding.ivMarker.background = leftDrawable
                                    localReversedBinding.tvAdvice2.setTextColor(context.getColorResource(R.color.hint_dark_grey))
                                } else {
                                    view.setBackgroundColor(unselectedColor(index))
                                    textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                    if (index == localViewLayouts.lastIndex) {
                                        localReversedBinding.emojiEnd.background = rightDrawable
                                    }
                                }
                            } else {
                                localReversedBinding.clFifthView.bounce()
                                if (index == 0) {
                                    localReversedBinding.ivMarker.background = rightActiveDrawable
                                    localReversedBinding.tvAdvice2.setTextColor(context.getColorResource(R.color.dark_grey))
                                } else {
                                    view.setBackgroundColor(selectedColor(index))
                                    textViewSymbol.setTextColor(selectedColor(index))
                                    if (index == localViewLayouts.lastIndex) {
                                        localReversedBinding.emojiEnd.background = leftActiveDrawable
                                        localReversedBinding.neutralTextView.setTextColor(context.getColorResource(R.color.text_grey))
                                    }
                                }
                            }
                        }
                        selectOption("5")
                        selectedTag = "1"
                    }
                }

                // Hiding starts only if an error is on screen. The coroutine runs in the view
                // tree's lifecycle scope, so with no lifecycle owner attached the error text stays
                // visible.
                if (localReversedBinding.tvError.visibility == View.VISIBLE) {
                    val lifecycleOwner = localReversedBinding.root.findViewTreeLifecycleOwner()
                    lifecycleOwner?.lifecycleScope?.launch {
                        localReversedBinding.tvError.rolloutLeft()
                        // The 500 ms wait lets the rolloutLeft animation play before the view is
                        // made invisible. INVISIBLE keeps its layout space, so the scale below
                        // does not shift.
                        delay(500L)
                        localReversedBinding.tvError.visibility = View.INVISIBLE
                    }
                }
                // Called only after the colors, caption and selectedTag have been updated, with
                // the position captured at the top.
                localViewModel.observeComponents()
                localViewModel.shouldAutoPost(pos)
            } else {
                val localBinding = binding
                when (v?.id) {
                    R.id.clFirstView -> {
                        // In the standard layout the first option sets ivMarker to the normal
                        // drawable and emojiEnd to the active one, while every other bar takes its
                        // unselected color.
                        localViewLayouts.forEachIndexed { index, (textViewSymbol, view) ->
                            if (index == 0) {
                                localBinding.ivMarker.background = normalDrawable
                                localBinding.tvAdvice2.setTextColor(context.getColorResource(R.color.text_grey))
                            } else {
                                view.setBackgroundColor(unselectedColor(index))
                                textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                if (index == localViewLayouts.lastIndex) {
                                    localBinding.emojiEnd.background = activeDrawable
                                }
                            }
                        }
                        selectOption("1")
                        localBinding.clFirstView.bounce()
                        // The standard scale keeps tags unmirrored: clFirstView stores "1" and
                        // clFifthView stores "5".
                        selectedTag = "1"
                    }
                    R.id.clSecondView -> {
                        localViewLayouts.forEachIndexed { index, (textViewSymbol, view) ->
                            if (view.tag.toString().toInt() > localBinding.nextToEnd.tag.toString().toInt()) {
                                if (index == 0) {
                                    localBinding.ivMarker.background = secondaryDrawable
                                    localBinding.tvAdvice2.setTextColor(context.getColorResource(R.color.hint_grey))
                                } else {
                                    view.setBackgroundColor(unselectedColor(index))
                                    textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                    if (index == localViewLayouts.lastIndex) {
                                        localBinding.emojiEnd.background = activeDrawable
                                    }
                                }
                            } else {
                                localBinding.clSecondView.bounce()
                                if (index == 0) {
                                    // Unlike the other options, this branch leaves the tvAdvice2
                                    // color unchanged when entry 0 falls inside the selection.
                                    localBinding.ivMarker.background = normalDrawable
                                } else {
                                    view.setBackgroundColor(selectedColor(index))
                                    textViewSymbol.setTextColor(selectedColor(index))
                                    if (index == localViewLayouts.lastIndex) {
                                        localBinding.emojiEnd.background = selectedDrawable
                                    }
                                }
                            }
                        }
                        selectOption("2")
                        selectedTag = "2"
                    }
                    R.id.clThirdView -> {
                        localViewLayouts.forEachIndexed { index, (textViewSymbol, view) ->
                            if (view.tag.toString().toInt() > localBinding.middle.tag.toString().toInt()) {
                                if (index == 0) {
                                    localBinding.ivMarker.background = secondaryDrawable
                                    localBinding.tvAdvice2.setTextColor(context.getColorResource(R.color.hint_grey))
                                } else {
                                    view.setBackgroundColor(unselectedColor(index))
                                    textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                    if (index == localViewLayouts.lastIndex) {
                                        localBinding.emojiEnd.background = activeDrawable
                                    }
                                }
                            } else {
                                localBinding.clThirdView.bounce()
                                if (index == 0) {
                                    localBinding.ivMarker.background = normalDrawable
                                    localBinding.tvAdvice2.setTextColor(context.getColorResource(R.color.text_grey))
                                } else {
                                    view.setBackgroundColor(selectedColor(index))
                                    textViewSymbol.setTextColor(selectedColor(index))
                                    if (index == localViewLayouts.lastIndex) {
                                        localBinding.emojiEnd.background = selectedDrawable
                                    }
                                }
                            }
                        }
                        selectOption("3")
                        selectedTag = "3"
                    }
                    R.id.clFourthView -> {
                        localViewLayouts.forEachIndexed { index, (textViewSymbol, view) ->
                            if (view.tag.toString().toInt() > localBinding.secondOfStart.tag.toString().toInt()) {
                                if (index == 0) {
                                    localBinding.ivMarker.background = secondaryDrawable
                                    localBinding.tvAdvice2.setTextColor(context.getColorResource(R.color.hint_grey))
                                } else {
                                    view.setBackgroundColor(unselectedColor(index))
                                    textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                    if (index == localViewLayouts.lastIndex) {
                                        localBinding.emojiEnd.background = activeDrawable
                                    }
                                }
                            } else {
                                localBinding.clFourthView.bounce()
                                if (index == 0) {
                                    localBinding.ivMarker.background = normalDrawable
                                    localBinding.tvAdvice2.setTextColor(context.getColorResource(R.color.text_grey))
                                } else {
                                    view.setBackgroundColor(selectedColor(index))
                                    textViewSymbol.setTextColor(selectedColor(index))
                                    if (index == localViewLayouts.lastIndex) {
                                        localBinding.emojiEnd.background = selectedDrawable
                                    }
                                }
                            }
                        }
                        selectOption("4")
                        selectedTag = "4"
                    }
                    R.id.clFifthView -> {
                        localViewLayouts.forEachIndexed { index, (textViewSymbol, view) ->
                            if (view.tag.toString().toInt() > localBinding.emojiEnd.tag.toString().toInt()) {
                                if (index == 0) {
                                    localBinding.ivMarker.background = secondaryDrawable
                                    localBinding.tvAdvice2.setTextColor(context.getColorResource(R.color.hint_grey))
                                } else {
                                    view.setBackgroundColor(unselectedColor(index))
                                    textViewSymbol.setTextColor(getColorFromHexString("#BDBDBD"))
                                    if (index == localViewLayouts.lastIndex) {
                                        localBinding.emojiEnd.background = activeDrawable
                                    }
                                }
                            } else {
                                localBinding.clFifthView.bounce()
                                if (index == 0) {
                                    localBinding.ivMarker.background = normalDrawable
                                    localBinding.tvAdvice2.setTextColor(context.getColorResource(R.color.text_grey))
                                } else {
                                    view.setBackgroundColor(selectedColor(index))
                                    textViewSymbol.setTextColor(selectedColor(index))
                                    if (index == localViewLayouts.lastIndex) {
                                        localBinding.emojiEnd.background = selectedDrawable
                                        // In the standard layout only the fifth option also
                                        // recolors neutralTextView.
                                        localBinding.neutralTextView.setTextColor(context.getColorResource(R.color.dark_grey))
                                    }
                                }
                            }
                        }
                        selectOption("5")
                        selectedTag = "5"
                    }
                }

                if (localBinding.tvError.visibility == View.VISIBLE) {
                    val lifecycleOwner = localBinding.root.findViewTreeLifecycleOwner()
                    lifecycleOwner?.lifecycleScope?.launch {
                        localBinding.tvError.rolloutLeft()
                        delay(500L)
                        localBinding.tvError.visibility = View.INVISIBLE
                    }
                }
                localViewModel.observeComponents()
                localViewModel.shouldAutoPost(pos)
            }
        } finally {
            Callback.onClick_EXIT()
        }
    }

    /**
     * Shows only the caption whose tag equals value, and only when showCaptions is set. If no
     * caption has that tag, selectedViewerValue becomes null.
     */
    fun selectOption(value: String?) {
        // find returns the first caption whose tag text equals value. A null value matches no
        // caption, which leaves selectedViewerValue null.
        val tagViewItem = tagViews.find { it.tag.toString() == value }
        val visibility = if (showCaptions) View.VISIBLE else View.GONE
        tagViewItem?.visibility = visibility
        selectedViewerValue = tagViewItem?.text?.toString()

        // Every caption with a different tag is made INVISIBLE, which keeps its space, so the row
        // of captions does not reflow when the selection moves.
        val lambdaFilter = { textView: AppCompatTextView -> textView.tag.toString() != value }
        tagViews.filter(lambdaFilter).forEach { it.invisible() }
    }

    /**
     * Sets the tooltip on the icon of the current scale and makes a plain tap trigger the icon's
     * long-click handling. The matching binding must already be inflated by setAttributes;
     * otherwise the lateinit access throws.
     */
    fun setupTooltip(tooltip: String?) {
        if (reverseScore) {
            reversedBinding.ivTooltip.setTooltip(tooltip)
            reversedBinding.ivTooltip.setOnClickListener { reversedBinding.ivTooltip.performLongClick() }
        } else {
            binding.ivTooltip.setTooltip(tooltip)
            binding.ivTooltip.setOnClickListener { binding.ivTooltip.performLongClick() }
        }
    }

    /** Shows the tooltip text on the icon of the scale that is inflated; a blank text leaves it hidden. */
    fun setTooltip(tooltip: String) {
        // When both bindings are inflated, the standard one wins. With neither inflated, the call
        // does nothing.
        val icon = when {
            this::binding.isInitialized -> binding.ivTooltip
            this::reversedBinding.isInitialized -> reversedBinding.ivTooltip
            else -> return
        }
        if (tooltip.isNotBlank()) {
            icon.visible()
            TooltipCompat.setTooltipText(icon, tooltip)
        }
    }

    /**
     * Builds or rebuilds the scale from properties, and must run before onClick, emitModel or the
     * tooltip setters. Every field read from properties falls back to empty or false when
     * properties is null. A binding is inflated only once, so a repeat call reuses it. If
     * reverseScore differs between calls, both layouts can end up inflated, and title, theme and
     * errors are written to both.
     */
    fun setAttributes(
        properties: LayoutProperties?,
        errors: Errors?,
        title: String,
        theme: Theme?,
    ) {
        // Clearing first stops the lists from growing when setAttributes runs again on an already
        // inflated binding.
        tagViews.clear()
        viewLayouts.clear()
        values = properties?.values ?: listOf()
        reverseScore = properties?.reverseScore ?: false
        showCaptions = properties?.showCaptions ?: false

        if (reverseScore) {
            if (!this::reversedBinding.isInitialized) {
                // Inflating with attachToRoot true adds the scale directly to viewGroup.
                reversedBinding = ReversedCustomerEffortBinding.inflate(LayoutInflater.from(context), viewGroup, true)
            }
            val container = reversedBinding.highestContainer
            // Each container child must be a ConstraintLayout whose first three children are
            // symbol, bar and caption; otherwise the casts throw ClassCastException.
            for (index in 0 until container.childCount) {
                val reversedViews = container.getChildAt(index) as ConstraintLayout
                val textView = reversedViews.getChildAt(0) as AppCompatTextView
                val view = reversedViews.getChildAt(1) as View
                val textViewLabel = reversedViews.getChildAt(2) as AppCompatTextView
                viewLayouts.add(ViewLayout(textView, view, textViewLabel))
                // Registering this component as listener means onClick receives the container
                // itself, and its id picks the branch.
                reversedViews.setOnClickListener(this)
            }
        } else {
            if (!this::binding.isInitialized) {
                binding = CustomerEffortBinding.inflate(LayoutInflater.from(context), viewGroup, true)
            }
            val container = binding.highestContainer
            for (index in 0 until container.childCount) {
                val child = container.getChildAt(index) as ConstraintLayout
                val textView = child.getChildAt(0) as AppCompatTextView
                val view = child.getChildAt(1) as View
                val textViewLabel = child.getChildAt(2) as AppCompatTextView
                viewLayouts.add(ViewLayout(textView, view, textViewLabel))
                child.setOnClickListener(this)
            }
        }

        // Theme and title go to whichever bindings exist, not only the one chosen by reverseScore.
        setTheme(theme)
        // A required title gets " *" appended, so "Ease" becomes "Ease *". An empty title hides
        // the view instead.
        if (properties?.required == true) {
            if (this::reversedBinding.isInitialized) {
                reversedBinding.tvTitle.apply {
                    if (title.isEmpty()) gone() else setTextWithLineBreaker("$title *")
                }
            }
            if (this::binding.isInitialized) {
                binding.tvTitle.apply {
                    if (title.isEmpty()) gone() else setTextWithLineBreaker("$title *")
                }
            }
        } else {
            if (this::reversedBinding.isInitialized) {
                reversedBinding.tvTitle.apply {
                    if (title.isEmpty()) gone() else setTextWithLineBreaker(title)
                }
            }
            if (this::binding.isInitialized) {
                binding.tvTitle.apply {
                    if (title.isEmpty()) gone() else setTextWithLineBreaker(title) }
            }
        }

        // setErrorData must follow the inflation above, because it only writes into bindings that
        // are already initialized.
        setErrorData(errors)
        setRequiredProperties(properties)
        // Labels are assigned only when elements is non-null. The list is indexed by container
        // position, so it needs at least as many entries as there are option containers, or the
        // lookup throws IndexOutOfBoundsException.
        properties?.elements?.let { elements ->
            if (reverseScore) {
                val container = reversedBinding.highestContainer
                for (index in 0 until container.childCount) {
                    tagViews.add((container.getChildAt(index) as ConstraintLayout).getChildAt(2) as AppCompatTextView)
                }
                // Labels are laid out in the opposite order on the reversed scale
                val reversedElements = elements.asReversed()
                // Example: elements A, B, C, D, E give the first container E and the last
                // container A. asReversed is a reversed view, so no copy is made.
                tagViews.forEachIndexed { index, textView -> textView.text = reversedElements[index].label ?: "" }
            } else {
                val container = binding.highestContainer
                for (index in 0 until container.childCount) {
                    tagViews.add((container.getChildAt(index) as ConstraintLayout).getChildAt(2) as AppCompatTextView)
                }
                tagViews.forEachIndexed { index, textView -> textView.text = elements[index].label ?: "" }
            }
        }
        // A null legend, or one with both texts empty, leaves clLegendComponent as the layout
        // declares it.
        setLegend(properties?.legend)
    }

    /**
     * Sends the current answer through data. The required check runs only when the field is
     * required and checkVisibility reports it visible. A missing selection then sets errorShown
     * and, if there is required text and showing is allowed, slides the error in; a present
     * selection hides the error. The value sent is selectedTag, and the data value comes from the
     * tapped caption mapped through values.
     */
    override fun emitModel(data: (ViewComponentModel) -> Unit) {
        if (reverseScore) {
            val localReversedBinding = reversedBinding
            if (required && checkVisibility()) {
                if (selectedTag == null) {
                    if (!errors?.required.isNullOrEmpty() && canComponentShowErrors) {
                        localReversedBinding.tvError.apply {
                            text = errors?.required
                            visible()
                            slideInLeft()
                        }
                    }
                    // Set even when no error text could be shown, so the model still reports the
                    // missing answer.
                    errorShown = true
                } else {
                    if (localReversedBinding.tvError.visibility == View.VISIBLE) {
                        localReversedBinding.tvError.visibility = View.INVISIBLE
                    }
                    errorShown = false
                }
            }
        } else {
            val localBinding = binding
            if (required && checkVisibility()) {
                if (selectedTag == null) {
                    if (!errors?.required.isNullOrEmpty() && canComponentShowErrors) {
                        localBinding.tvError.apply {
                            text = errors?.required
                            visible()
                            slideInLeft()
                        }
                    }
                    errorShown = true
                } else {
                    if (localBinding.tvError.visibility == View.VISIBLE) {
                        localBinding.tvError.invisible()
                    }
                    errorShown = false
                }
            }
        }

        val value = selectedTag
        // Example: if values holds an entry with viewerValue "Easy" and defaultValue "5", tapping
        // the option captioned "Easy" sends "5". A caption with no matching entry sends "". With
        // values empty, the caption text itself is sent, or "" before any tap.
        val dataValue = if (values.isEmpty()) {
            selectedViewerValue ?: ""
        } else {
            (values.find { it.viewerValue == selectedViewerValue }?.defaultValue ?: "")
        }
        data(
            ViewComponentModel(
                layoutID, null, null,
                value, dataValue, errorShown, singleInput = null, isSingleSelectionView = true, isNumericType = true
            )
        )
    }

    /**
     * Returns the value last stored by setComponentVisible without recomputing it. checkVisibility
     * refreshes it.
     */
    override fun isComponentVisible(): Boolean {
        return componentVisible
    }

    /**
     * This component keeps no attachment state, so the call has no effect.
     */
    override fun setComponentAttachedToPage(componentAttached: Boolean) {}

    override fun setComponentVisible(visible: Boolean) {
        componentVisible = visible
    }

    /**
     * Refreshes componentVisible through checkViewComponentVisibility, using the root of the
     * standard binding if it exists and otherwise the reversed one, then returns the field. The
     * result reflects this check only if its callback ran before the call returned. If neither
     * binding is inflated, the reversedBinding access throws.
     */
    override fun checkVisibility(): Boolean {
        if (this::binding.isInitialized) {
            checkViewComponentVisibility(
                viewModel, layoutID, binding.root, visibilityCheck
            ) { visible ->
                setComponentVisible(visible)
            }
        } else {
            checkViewComponentVisibility(
                viewModel, layoutID, reversedBinding.root, visibilityCheck
            ) { visible ->
                setComponentVisible(visible)
            }
        }
        return componentVisible
    }

    /**
     * A null errors argument keeps the previous value. The required text is copied into each
     * inflated binding's tvError only when it is non-empty, so an empty text leaves any earlier
     * text in place.
     */
    private fun setErrorData(errors: Errors?) {
        errors?.let { this.errors = it }
        if (this::reversedBinding.isInitialized &&
            !this.errors?.required.isNullOrEmpty()
        ) reversedBinding.tvError.text = this.errors?.required

        if (this::binding.isInitialized &&
            !this.errors?.required.isNullOrEmpty()
        ) binding.tvError.text = this.errors?.required
    }

    /**
     * Returns early only when both legend texts are null or empty. If only one is set, the other
     * TextView receives null and shows nothing.
     */
    private fun setLegend(legend: Legend?) {
        if (legend?.legendHigh.isNullOrEmpty() && legend?.legendLow
                .isNullOrEmpty()) {
            return
        }

        if (reverseScore) {
            reversedBinding.clLegendComponent.visible()
            reversedBinding.tvLegendHigh.text = legend?.legendHigh
            reversedBinding.legendLow.text = legend?.legendLow
        } else {
            binding.clLegendComponent.visible()
            binding.tvLegendHigh.text = legend?.legendHigh
            binding.legendLow.text = legend?.legendLow
        }
    }

    /**
     * Null properties keep the previous required flag, while a null required field inside them
     * resets the flag to false.
     */
    private fun setRequiredProperties(properties: LayoutProperties?) {
        properties?.let {
            required = it.required ?: false
        }
    }

    /**
     * Only the error text color comes from the theme: requiredMarkColor is applied to each
     * inflated tvError. A null theme changes nothing.
     */
    private fun setTheme(theme: Theme?) {
        theme?.let {
            if (this::reversedBinding.isInitialized) reversedBinding.tvError.setTextColor(it.requiredMarkColor)
            if (this::binding.isInitialized) binding.tvError.setTextColor(it.requiredMarkColor)
        }
    }

    /**
     * Color for a bar beyond the tapped option, chosen by its index in viewLayouts. The reversed
     * scale swaps the outer cases: index 1 gives care_light_grey normally but medium_grey when
     * reversed, and any index above 2 gives the opposite. Index 2 is grey in both modes. onClick
     * never passes index 0, because that entry changes the marker instead.
     */
    fun unselectedColor(index: Int): Int {
        return when {
            reverseScore && index == 1 -> resources.getColor(R.color.medium_grey)
            reverseScore && index == 2 -> resources.getColor(R.color.grey)
            reverseScore -> resources.getColor(R.color.care_light_grey)
            index == 1 -> resources.getColor(R.color.care_light_grey)
            index == 2 -> resources.getColor(R.color.grey)
            else -> resources.getColor(R.color.medium_grey)
        }
    }

    /**
     * Uses the same index mapping as unselectedColor with blue shades, for bars at or before the
     * tapped option. onClick uses it for both the bar background and the symbol text. Index 2 is
     * dark_blue in both modes.
     */
    fun selectedColor(index: Int): Int {
        return when {
            reverseScore && index == 1 -> resources.getColor(R.color.medium_blue)
            reverseScore && index == 2 -> resources.getColor(R.color.dark_blue)
            reverseScore -> resources.getColor(R.color.care_light_blue)
            index == 1 -> resources.getColor(R.color.care_light_blue)
            index == 2 -> resources.getColor(R.color.dark_blue)
            else -> resources.getColor(R.color.medium_blue)
        }
    }
}
