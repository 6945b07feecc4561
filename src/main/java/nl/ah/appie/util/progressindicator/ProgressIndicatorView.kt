/*
 * A ScrollView that shows one of three content groups from an inflated binding: loading, empty or
 * error. Init reads XML attributes into a ProgressIndicatorConfig and loads it into a
 * StatePresenter, which is given this view as its ProgressIndicatorListener. The overrides below
 * hide the other groups and fill the chosen one from the config passed in. Public setters copy the
 * presenter's config and re-render only when the edited state is the one showing. Saving and
 * restoring wrap the config, the super state and the child states in one Bundle.
 */
package nl.ah.appie.util.progressindicator

import com.eldevex.albertheijn.R

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import app.binding.ComposeContainerBinding
import com.airbnb.lottie.LottieAnimationView
import app.dates.isDecemberHolidayPeriod
import app.helpers.ChildStateHelper
import java.time.LocalDate
import evteTro.presenter.ProgressIndicatorComposables
import evteTro.presenter.ProgressIndicatorConfig
import evteTro.presenter.ProgressIndicatorListener
import evteTro.presenter.ProgressIndicatorState
import evteTro.presenter.StatePresenter
import viewanimation.hideAnimated
import viewanimation.showAnimated

class ProgressIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr), ProgressIndicatorListener {

    /**
     * The state getter and every updateConfig-based setter read and write this presenter's config.
     * The public config field is assigned only in init, setEmptyImage, save and restore, so it can
     * differ from the presenter's copy between those points.
     */
    private val stateHolder = StatePresenter(this)
    /**
     * In edit mode init never assigns this, so reading it there throws; showLoadingState and
     * applyIconOrAnimation both read it.
     */
    lateinit var config: ProgressIndicatorConfig
    /**
     * Called from setViewState, so it sees every state the presenter reports, including the one
     * re-sent after restore.
     */
    private var stateListener: ((ProgressIndicatorState) -> Unit)? = null

    /**
     * Inflating with this as parent attaches the layout as the ScrollView's single child.
     */
    private val binding: ComposeContainerBinding = ComposeContainerBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Stretches the child to the viewport height so short content still fills the view.
        isFillViewport = true
        setBackgroundResource(2131099712)
        // Layout previews skip attribute reading and the presenter, leaving just the inflated
        // layout.
        if (!isInEditMode) {
            val viewState: ProgressIndicatorState
            val emptyButtonText: String?
            val emptyFooterText: String?
            val emptyImageRes: Int
            val emptyImageBackgroundRes: Int
            val emptyImageBottomPadding: Int
            val emptyLottieRes: Int
            val emptyTitleAppearance: Int
            val emptyTitle: String?
            val emptyText: String?
            val errorImageRes: Int
            val errorLottieRes: Int
            val errorTitleAppearance: Int
            val errorButtonIcon: Int?
            val errorTitle: String?
            val errorText: String?
            val errorButtonText: String?
            val loadingTitle: String?
            val useSmallProgressIndicator: Boolean
            // With attrs null (view built in code) every text is null, every resource is 0 (none)
            // and the state is LOADING.
            if (attrs != null) {
                val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ProgressIndicatorView, 2130969807, 0)
                // The attribute is an ordinal into values(), defaulting to LOADING's ordinal; an
                // out-of-range integer throws here.
                viewState = ProgressIndicatorState.values()[array.getInt(17, ProgressIndicatorState.LOADING.ordinal)]
                emptyImageRes = array.getResourceId(2, 0)
                emptyImageBackgroundRes = array.getResourceId(3, 0)
                emptyImageBottomPadding = array.getDimensionPixelSize(4, 0)
                emptyLottieRes = array.getResourceId(5, 0)
                emptyTitleAppearance = array.getResourceId(8, 0)
                emptyTitle = array.getString(7)
                emptyText = array.getString(6)
                emptyButtonText = array.getString(0)
                emptyFooterText = array.getString(1)
                errorImageRes = array.getResourceId(11, 0)
                errorLottieRes = array.getResourceId(12, 0)
                errorTitleAppearance = array.getResourceId(15, 0)
                // getResourceId defaults to 0, so this path never yields null; 0 later draws no
                // icon.
                errorButtonIcon = array.getResourceId(9, 0)
                errorTitle = array.getString(14)
                errorText = array.getString(13)
                errorButtonText = array.getString(10)
                loadingTitle = array.getString(16)
                useSmallProgressIndicator = array.getBoolean(18, false)
                // Recycled only after the last read, because a recycled TypedArray must not be
                // read again.
                array.recycle()
            } else {
                viewState = ProgressIndicatorState.LOADING
                emptyButtonText = null
                emptyFooterText = null
                emptyText = null
                emptyTitle = null
                // null here versus 0 on the attrs path; showErrorState maps null to 0, so both
                // give no icon.
                errorButtonIcon = null
                errorButtonText = null
                errorText = null
                errorTitle = null
                loadingTitle = null
                emptyImageRes = 0
                emptyImageBackgroundRes = 0
                emptyLottieRes = 0
                emptyTitleAppearance = 0
                errorImageRes = 0
                errorLottieRes = 0
                errorTitleAppearance = 0
                emptyImageBottomPadding = 0
                useSmallProgressIndicator = false
            }
            // Arguments are positional, so their order must match ProgressIndicatorConfig's
            // constructor exactly. The fixed resource strings and drawable fill fields that no
            // setter in this class changes.
            config = ProgressIndicatorConfig(
                false,
                emptyButtonText,
                emptyFooterText,
                emptyImageRes,
                emptyImageBackgroundRes,
                emptyLottieRes,
                emptyTitleAppearance,
                emptyText,
                emptyTitle,
                errorButtonIcon,
                errorButtonText,
                errorImageRes,
                errorLottieRes,
                errorText,
                errorTitle,
                errorTitleAppearance,
                resources.getString(2131951791),
                resources.getString(2131951792),
                2131232338,
                resources.getString(2131951793),
                2131232338,
                resources.getString(2131953384),
                resources.getString(2131953385),
                2131232338,
                loadingTitle,
                null,
                null,
                null,
                emptyImageBottomPadding,
                viewState,
                useSmallProgressIndicator,
                false,
            )
            stateHolder.load(config)
        }
    }

    /**
     * Reads the presenter's config, not the config field, so it reflects setters and
     * updateViewState at once.
     */
    val state: ProgressIndicatorState
        get() = stateHolder.config.viewState


    var onButtonClickListener: ((ProgressIndicatorState) -> Unit)? = null
        set(value) {
            // Toggles the retry button only while EMPTY is showing. Any later showEmptyState sets
            // that button's visibility from emptyButtonText alone, overriding this.
            if (state == ProgressIndicatorState.EMPTY) binding.firstCard.emptyViewRetryBtn.isVisible = value != null
            field = value
        }

    /**
     * Sets the button listener: the error button calls onErrorButtonClicked, the empty one
     * onEmptyButtonClicked.
     */
    fun setOnButtonClickListener(listener: OnActionButtonClickListener?) {
        // ERROR calls onErrorButtonClicked; any other state, in practice EMPTY, calls
        // onEmptyButtonClicked. A null listener clears the property.
        onButtonClickListener = listener?.let {
            { state ->
                if (state == ProgressIndicatorState.ERROR) it.onErrorButtonClicked() else it.onEmptyButtonClicked()
            }
        }
    }

    /** Sets the button listener, which gets the state the view shows when its button is clicked. */
    @JvmName("setOnButtonStateClickListener")
    fun setOnButtonClickListener(listener: (ProgressIndicatorState) -> Unit) {
        onButtonClickListener = listener
    }

    interface OnActionButtonClickListener {
        fun onEmptyButtonClicked()

        fun onErrorButtonClicked()
    }

    /**
     * Pass null to stop receiving states.
     */
    fun setStateListener(listener: ((ProgressIndicatorState) -> Unit)?) {
        stateListener = listener
    }

    override fun setAnimated(animated: Boolean) {
        if (animated) showAnimated()
        else hideAnimated()
    }

    /**
     * The parameter shadows the config field, so every field read below comes from the presenter's
     * config argument.
     */
    override fun showErrorState(config: ProgressIndicatorConfig) {
        with(binding) {
            loading.progressContentLoading.isVisible = false
            firstCard.progressContentEmpty.isVisible = false
            secondCard.progressContentError.isVisible = true
            secondCard.apply {
                applyIconOrAnimation(
                    this@ProgressIndicatorView,
                    errorViewLottie,
                    errorViewImage,
                    config.errorLottieRes,
                    config.errorImageRes,
                )
                // Appearance is set before the text, and a null or empty title hides the view.
                TextViewCompat.setTextAppearance(errorViewTitle, config.errorTitleAppearance)
                val title = config.errorTitle
                setTextOrHide(errorViewTitle, title)
                setTextOrHide(errorViewText, config.errorText)
                errorViewRetryBtn.let {
                    setTextOrHide(it, config.errorButtonText)
                    val icon = config.errorButtonIcon
                    // A null icon becomes 0, which draws nothing; the icon goes on the left.
                    it.setCompoundDrawablesWithIntrinsicBounds(icon ?: 0, 0, 0, 0)
                    // The title test is isNullOrBlank while setTextOrHide tests isNullOrEmpty. So
                    // a title of "  " is shown and still gives the body text the 1.5x top padding;
                    // a real title gives 0.
                    val topPadding = if (title.isNullOrBlank()) {
                        resources.getDimensionPixelSize(R.dimen.generic_spacing_1_5x)
                    } else {
                        0
                    }
                    errorViewText.setPadding(
                        errorViewText.paddingLeft, topPadding, errorViewText.paddingRight,
                        errorViewText.paddingBottom,
                    )
                    // The listener is read at click time, so replacing it later needs no
                    // re-render.
                    it.setOnClickListener { onButtonClickListener?.invoke(ProgressIndicatorState.ERROR) }
                }
            }
        }
    }

    override fun showEmptyState(config: ProgressIndicatorConfig) {
        with(binding) {
            loading.progressContentLoading.isVisible = false
            firstCard.progressContentEmpty.isVisible = true
            secondCard.progressContentError.isVisible = false
            firstCard.apply {
                applyIconOrAnimation(
                    this@ProgressIndicatorView,
                    emptyViewLottie,
                    emptyViewImage,
                    config.emptyLottieRes,
                    config.emptyImageRes,
                )
                val titleAppearance = config.emptyTitleAppearance
                TextViewCompat.setTextAppearance(emptyViewTitle, titleAppearance)
                setTextOrHide(emptyViewTitle, config.emptyTitle)
                setTextOrHide(emptyViewText, config.emptyText)

                emptyViewRetryBtn.let {
                    // Button and footer visibility depend only on their texts, not on whether a
                    // click listener exists.
                    setTextOrHide(emptyViewRetryBtn, config.emptyButtonText)
                    setTextOrHide(emptyViewFooter, config.emptyFooterText)
                    // Like the error button, this passes the state it belongs to rather than
                    // reading the current one.
                    it.setOnClickListener { onButtonClickListener?.invoke(ProgressIndicatorState.EMPTY) }
                }
                // The same bottom padding goes on both the image and the Lottie view, so the gap
                // stays the same whichever one applyIconOrAnimation shows.
                val emptyImageBottomPadding = config.emptyImageBottomPadding
                emptyViewImage.setPadding(
                    emptyViewImage.paddingLeft,
                    emptyViewImage.paddingTop,
                    emptyViewImage.paddingRight,
                    emptyImageBottomPadding,
                )
                emptyViewLottie.setPadding(
                    emptyViewLottie.paddingLeft,
                    emptyViewLottie.paddingTop,
                    emptyViewLottie.paddingRight,
                    emptyImageBottomPadding,
                )
            }
        }
    }

    override fun showLoadingState(config: ProgressIndicatorConfig) {
        with(binding) {
            loading.progressContentLoading.isVisible = true
            firstCard.progressContentEmpty.isVisible = false
            secondCard.progressContentError.isVisible = false
            // Snowflakes follow today's date; Compose content is set only when they become
            // visible.
            val isChristmasPeriod = isDecemberHolidayPeriod(LocalDate.now())
            progressSnowflakes.apply {
                isVisible = isChristmasPeriod
                if (isChristmasPeriod) {
                    setContent(ProgressIndicatorComposables.contentLambda)
                }
            }
            val group = loading
            // Which indicator shows follows the config field set in init. The title style at the
            // end follows the presenter's config argument.
            if (this@ProgressIndicatorView.config.useSmallProgressIndicator) {
                group.loadingViewLottieProgress.isVisible = false
                group.loadingViewSmallProgress.isVisible = true
            } else {
                group.loadingViewLottieProgress.isVisible = true
                group.loadingViewSmallProgress.isVisible = false
            }
            // The animation follows the config's isChristmasPeriod flag, not the date check above.
            group.loadingViewLottieProgress.setAnimation(
                if (config.isChristmasPeriod) {
                    R.raw.lottie_ecp_loading_monochrome
                } else {
                    R.raw.lottie_ecp_loading
                },
            )

            setTextOrHide(group.loadingViewTitle, config.loadingTitle)

            if (config.useSmallProgressIndicator) {
                // Without the small indicator the title keeps whatever appearance it already had.
                TextViewCompat.setTextAppearance(group.loadingViewTitle, R.style.TextAppearance_Ah_Subtitle2)
            }
        }
    }

    /**
     * A Boolean overload from the listener, not View.setVisibility(Int); false maps to GONE, so
     * the hidden view takes no layout space.
     */
    override fun setVisibility(isVisible: Boolean) {
        visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * Only forwards to stateListener and renders nothing itself.
     */
    override fun setViewState(viewState: ProgressIndicatorState) {
        stateListener?.invoke(viewState)
    }

    /** Shows the state of the app's plain progress states (loading, empty, error or hidden). */
    fun applyState(state: progress.ProgressState) = updateViewState(ProgressIndicatorState.valueOf(state.name))

    /** Shows [state], as [updateViewState] does. */
    fun show(state: ProgressIndicatorState) = updateViewState(state)

    /**
     * The presenter decides what to render; this only passes the requested state.
     */
    fun updateViewState(viewState: ProgressIndicatorState) {
        stateHolder.setState(viewState)
    }

    /**
     * Only a Bundle from onSaveInstanceState is unpacked; any other Parcelable, or null, goes
     * straight to super.
     */
    override fun onRestoreInstanceState(savedState: Parcelable?) {
        val ss = if (savedState is Bundle) {
            // read config
            config = savedState.getParcelable(
                KEY_CONFIG,
            ) ?: error("Config can't be null when restoring state")
            // The presenter gets the restored config before setState, so the re-render uses the
            // restored texts and resources.
            stateHolder.config = config
            stateHolder.setState(config.viewState)
            // read child state
            val children = savedState.getSparseParcelableArray<Parcelable>(
                KEY_CHILD_STATE,
            )
            if (children != null) {
                // Children are restored from the sparse array saved under KEY_CHILD_STATE.
                ChildStateHelper.restoreChildHierarchyState(this, children)
            }
            // The unwrapped ScrollView state is what super must receive, not the whole Bundle.
            savedState.getParcelable<Parcelable>(KEY_SUPER_STATE)
        } else {
            savedState
        }
        super.onRestoreInstanceState(ss)
        // Restoring notifies the listener with the presenter's state, which this method replaces
        // with the restored config.
        setViewState(state)
    }

    /**
     * Syncs the config field from the presenter first, then bundles three entries whose keys
     * onRestoreInstanceState reads back.
     */
    override fun onSaveInstanceState(): Parcelable = stateHolder.config.let {
        config = it
        Bundle().apply {
            putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())
            putParcelable(KEY_CONFIG, this@ProgressIndicatorView.config)
            putSparseParcelableArray(KEY_CHILD_STATE, ChildStateHelper.saveChildHierarchyState(this@ProgressIndicatorView))
        }
    }

    fun setAnimateVisibility(animateVisibilityChanges: Boolean) {
        // Changes only the config and triggers no re-render.
        stateHolder.config = stateHolder.config.copy(animateVisibilityChanges = animateVisibilityChanges)
    }

    fun setEmptyButtonText(text: String?) {
        updateConfig(ProgressIndicatorState.EMPTY) {
            copy(emptyButtonText = text)
        }
    }

    fun setEmptyButtonText(@StringRes titleResId: Int) {
        // NO_RESOURCE becomes null, which hides the button on the next empty render.
        setEmptyButtonText(if (titleResId == NO_RESOURCE) null else resources.getString(titleResId))
    }

    /**
     * Set directly on the footer view and not stored in the config, so it is neither saved nor
     * restored.
     */
    fun setEmptyFooterOnClickListener(listener: View.OnClickListener?) {
        binding.firstCard.emptyViewFooter.setOnClickListener(listener)
    }

    fun setEmptyFooterText(@StringRes titleResId: Int) {
        updateConfig(ProgressIndicatorState.EMPTY) {
            copy(emptyFooterText = if (titleResId == NO_RESOURCE) null else resources.getString(titleResId))
        }
    }

    fun setEmptyImage(@DrawableRes emptyImage: Int) {
        // Also updates the config field, which applyIconOrAnimation compares against. For example,
        // with a background set, the new image gets that background because drawableResId equals
        // config.emptyImageRes.
        config = config.copy(emptyImageRes = emptyImage)
        updateConfig(ProgressIndicatorState.EMPTY) { copy(emptyImageRes = emptyImage) }
    }

    fun setEmptyImageBottomPadding(@Px bottomPadding: Int) {
        updateConfig(ProgressIndicatorState.EMPTY) {
            copy(emptyImageBottomPadding = bottomPadding)
        }
    }

    /**
     * A resource id of 0 passes null; otherwise the string is formatted with formatArgs before
     * going to the presenter.
     */
    fun setEmptyText(@StringRes textResId: Int, vararg formatArgs: Any) =
        stateHolder.setText(if (textResId == 0) null else resources.getString(textResId, *formatArgs))

    fun setEmptyText(text: CharSequence?) = stateHolder.setText(text)

    fun setEmptyTitle(@StringRes titleResId: Int, vararg formatArgs: Any) {
        updateConfig(ProgressIndicatorState.EMPTY) {
            copy(emptyTitle = if (titleResId == NO_RESOURCE) null else resources.getString(titleResId, *formatArgs))
        }
    }

    fun setEmptyTitleAppearance(@StyleRes titleAppearance: Int) {
        updateConfig(ProgressIndicatorState.EMPTY) { copy(emptyTitleAppearance = titleAppearance) }
    }

    /**
     * null and 0 both render without an icon.
     */
    fun setErrorButtonIcon(@DrawableRes iconResId: Int?) {
        updateConfig(ProgressIndicatorState.ERROR) {
            copy(errorButtonIcon = iconResId)
        }
    }

    fun setErrorButtonText(text: String?) {
        updateConfig(ProgressIndicatorState.ERROR) {
            copy(errorButtonText = text)
        }
    }

    fun setErrorImage(@DrawableRes errorImageRes: Int) {
        updateConfig(ProgressIndicatorState.ERROR) {
            copy(errorImageRes = errorImageRes)
        }
    }

    fun setErrorText(text: String?) {
        updateConfig(ProgressIndicatorState.ERROR) {
            copy(errorText = text)
        }
    }

    /**
     * Non-null, but a blank title still counts as absent for the body text's top padding.
     */
    fun setErrorTitle(title: String) {
        updateConfig(ProgressIndicatorState.ERROR) {
            copy(errorTitle = title)
        }
    }

    fun setLoadingText(text: String?) {
        updateConfig(ProgressIndicatorState.LOADING) {
            copy(loadingTitle = text)
        }
    }

    /** Stores the updated presenter config and re-renders when the current state is [refreshState]. */
    private inline fun updateConfig(
        refreshState: ProgressIndicatorState,
        update: ProgressIndicatorConfig.() -> ProgressIndicatorConfig,
    ) {
        // The lambda runs with the current presenter config as receiver and returns a modified
        // copy.
        val updated = stateHolder.config.update()
        stateHolder.config = updated
        // If the edited state isn't showing, the change is only stored. For example, setErrorText
        // while LOADING appears the next time ERROR renders.
        if (updated.viewState == refreshState) {
            stateHolder.setState(updated.viewState)
        }
    }

    private companion object {
        /**
         * 0 is Android's value for no resource id, used here for strings, drawables and raw
         * resources alike.
         */
        const val NO_RESOURCE = 0
        /**
         * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
         */
        const val KEY_SUPER_STATE = "SUPER_STATE"
        const val KEY_CONFIG = "CONFIG"
        const val KEY_CHILD_STATE = "CHILD_STATE"

        /** Shows the Lottie animation when one is given, otherwise the image, or hides both. */
        fun applyIconOrAnimation(
            view: ProgressIndicatorView,
            animImageView: LottieAnimationView,
            imageView: ImageView,
            @RawRes lottieResId: Int,
            @DrawableRes drawableResId: Int,
        ) {
            // Branch order gives priority: a Lottie resource wins over any drawable, so a drawable
            // shows only when lottieResId is 0.
            when {
                lottieResId != NO_RESOURCE -> {
                    animImageView.apply {
                        setAnimation(lottieResId)
                        playAnimation()
                        isVisible = true
                    }
                    imageView.isVisible = false
                }
                // Both image branches test drawableResId; the configured background is applied
                // only when the drawable is the view's stored empty image.
                drawableResId != NO_RESOURCE && drawableResId == view.config.emptyImageRes &&
                    view.config.emptyImageBackgroundRes != 0 -> {
                    imageView.apply {
                        setImageResource(drawableResId)
                        setBackgroundResource(view.config.emptyImageBackgroundRes)
                        isVisible = true
                    }
                    animImageView.isVisible = false
                }
                // This branch doesn't clear the background, so one set earlier by the previous
                // branch stays on the image view.
                drawableResId != NO_RESOURCE -> {
                    imageView.apply {
                        setImageResource(drawableResId)
                        isVisible = true
                    }
                    animImageView.isVisible = false
                }
                else -> {
                    // With neither resource set, no icon area shows.
                    imageView.isVisible = false
                    animImageView.isVisible = false
                }
            }
        }

        /**
         * Hiding leaves the old text in place; only null or empty hides, so whitespace-only text
         * is shown.
         */
        fun setTextOrHide(
            textView: TextView,
            text: CharSequence?,
        ) {
            if (text.isNullOrEmpty()) {
                textView.isVisible = false
            } else {
                textView.setText(text)
                textView.isVisible = true
            }
        }
    }
}
