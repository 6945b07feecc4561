/*
 * A full-height scrollable view that shows one of three panels: loading, empty or error. A
 * ProgressPresenterImpl built with this view holds the current ProgressConfig, and the public
 * setters pass their changes to it. The view implements the ProgressIndicator callbacks
 * (showLoading, showEmpty, showError, onStateChanged), which draw a panel from a config or notify
 * stateListener. The constructor builds the first config from XML attributes and attaches it. The
 * config is also saved and restored with the instance state so the panel and texts survive
 * recreation.
 */
package nl.ah.appie.util.progressindicatorview

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.eldevex.albertheijn.R
import databinding.ProgressIndicatorBinding
import dimens.dimensionInPixels
import java.time.LocalDate
import progressindicator.ProgressConfig
import progressindicator.ProgressIndicator
import progressindicator.ProgressPresenter
import progressindicator.ProgressPresenterImpl
import progressindicator.ProgressState
import seasonal.isSnowAzureSeason
import viewanimation.hideAnimated
import viewanimation.showAnimated

class ProgressIndicatorView : ScrollView, ProgressIndicator {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The layout is inflated into this ScrollView itself and then bound, and this must happen
        // before any code touches binding.
        LayoutInflater.from(context).inflate(R.layout.progress_indicator_view, this)
        binding = ProgressIndicatorBinding.bind(this)

        // Filling the viewport stretches short panels to the full visible height, so they do not
        // collapse to the top.
        isFillViewport = true
        setBackgroundResource(R.color.blueberry_background_primary)

        // In layout preview (edit mode) the attributes are not read and the presenter is not
        // attached, so config is never assigned and no panel is chosen.
        if (!isInEditMode) {
            val state: ProgressState
            var emptyButtonText: String? = null
            var emptyFooterText: String? = null
            var emptyImageResourceId = 0
            var emptyImageBackgroundResourceId = 0
            var emptyImageBottomPadding = 0
            var emptyLottieResourceId = 0
            var emptyText: String? = null
            var emptyTitleText: String? = null
            var emptyTitleAppearance = 0
            var errorButtonText: String? = null
            var errorImageResourceId = 0
            var errorLottieResourceId = 0
            var errorText: String? = null
            var errorTitleText: String? = null
            var loadingText: String? = null
            var showSmallLoadingIndicator = false

            // Without attrs, every local keeps its default (null texts, 0 resources, false) and
            // the view starts in LOADING.
            if (attrs != null) {
                // Passing progressIndicatorStyle as the default style attribute lets a theme
                // supply any value the XML leaves out.
                val ta = context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.ProgressIndicatorView,
                    R.attr.progressIndicatorStyle,
                    0
                )
                // Raw indices into the ProgressIndicatorView styleable
                state = ProgressState.values()[ta.getInt(15, ProgressState.LOADING.ordinal)]
                // A resource id of 0 means none, and applyIconState skips 0 when it picks an
                // animation or an image.
                emptyImageResourceId = ta.getResourceId(2, 0)
                emptyImageBackgroundResourceId = ta.getResourceId(3, 0)
                emptyImageBottomPadding = ta.getDimensionPixelSize(4, 0)
                emptyLottieResourceId = ta.getResourceId(5, 0)
                emptyTitleAppearance = ta.getResourceId(8, 0)
                emptyTitleText = ta.getString(7)
                emptyText = ta.getString(6)
                emptyButtonText = ta.getString(0)
                emptyFooterText = ta.getString(1)
                errorImageResourceId = ta.getResourceId(10, 0)
                errorLottieResourceId = ta.getResourceId(11, 0)
                errorTitleText = ta.getString(13)
                errorText = ta.getString(12)
                errorButtonText = ta.getString(9)
                loadingText = ta.getString(14)
                showSmallLoadingIndicator = ta.getBoolean(16, false)
                // The typed array is recycled only after the last read, and it must not be touched
                // afterwards.
                ta.recycle()
            } else {
                state = ProgressState.LOADING
            }
            // The titles and messages for server, busy-backend and no-connection errors come from
            // app strings, not attributes, so a layout cannot override them.
            val errorServerTitle = resources.getString(R.string.backend_issue_title)
            val errorMainteanceTitle = resources.getString(R.string.backend_too_busy_title)
            val errorServerMsg = resources.getString(R.string.backend_issue_message)
            val errorNetworkTitle = resources.getString(R.string.no_connection_title)
            val errorNetworkMsg = resources.getString(R.string.no_connection_message)

            // The arguments are positional, so their order must match ProgressConfig's parameters:
            // swapping two Int or two String slots still compiles but sends values to the wrong
            // fields.
            config = ProgressConfig(
                false,
                emptyButtonText,
                emptyFooterText,
                emptyImageResourceId,
                emptyImageBackgroundResourceId,
                emptyLottieResourceId,
                emptyTitleAppearance,
                emptyText,
                emptyTitleText,
                errorButtonText,
                errorImageResourceId,
                errorLottieResourceId,
                errorText,
                errorTitleText,
                errorServerMsg,
                errorServerTitle,
                R.drawable.ic_shoppingbag_sad,
                errorMainteanceTitle,
                R.drawable.ic_maintenance_large,
                errorNetworkMsg,
                errorNetworkTitle,
                R.drawable.ic_shoppingbag_sad,
                loadingText,
                null,
                null,
                null,
                emptyImageBottomPadding,
                state,
                showSmallLoadingIndicator
            )
            (presenter as ProgressPresenterImpl).attach(config)
        }
    }

    /**
     * Property initializers run before the secondary constructor body, so presenter already exists
     * when the constructor attaches the config.
     */
    val presenter: ProgressPresenter = ProgressPresenterImpl(this)

    var onButtonClickListener: ((ProgressState) -> Unit)? = null
        set(value) {
            // The setter only acts on the view while the state is EMPTY: setting a listener shows
            // the retry button and clearing it hides the button. In any other state only the field
            // changes. It reads the state from the presenter, so it needs the presenter to be
            // attached.
            if (state == ProgressState.EMPTY) {
                binding.empty.emptyViewRetryBtn.visibility = if (value != null) VISIBLE else GONE
            }
            field = value
        }

    /**
     * The state is not stored here and is read from the presenter's current config on every
     * access.
     */
    val state: ProgressState get() = presenter.currentConfig().state

    /**
     * StateSaver persists this field. It holds the initial or last saved snapshot, and only
     * setEmptyImage and onSaveInstanceState write the presenter's changes into it.
     */
    @State
    lateinit var config: ProgressConfig

    var stateListener: ((ProgressState) -> Unit)? = null

    val binding: ProgressIndicatorBinding

    fun setAnimateVisibility(animateVisibility: Boolean) {
        presenter.setAnimateVisibility(animateVisibility)
    }

    fun setEmptyButtonText(text: String?) {
        presenter.setEmptyButtonText(text)
    }

    fun setEmptyButtonText(res: Int) {
        // An id of 0 stands for no text and is passed on as null.
        setEmptyButtonText(if (res == 0) null else resources.getString(res))
    }

    /**
     * The footer listener goes straight onto the view rather than through the presenter, so it is
     * not part of config and is not saved.
     */
    fun setEmptyFooterOnClickListener(clickListener: View.OnClickListener?) {
        binding.empty.emptyViewFooter.setOnClickListener(clickListener)
    }

    fun setEmptyFooterText(res: Int) {
        presenter.setEmptyFooterText(
            if (res == 0) null else resources.getString(res)
        )
    }

    fun setEmptyImage(@DrawableRes res: Int) {
        // Kept in config as well as passed on to the presenter.
        config = config.copy(emptyImage = res)
        presenter.setEmptyImage(res)
    }

    fun setEmptyImageBottomPadding(bottomPadding: Int) {
        presenter.setEmptyImageBottomPadding(bottomPadding)
    }

    fun setEmptyText(text: CharSequence?) {
        presenter.setEmptyText(text)
    }

    fun setEmptyTitleAppearance(@StyleRes res: Int) {
        presenter.setEmptyTitleAppearance(res)
    }

    fun setErrorButtonText(text: String?) {
        presenter.setErrorButtonText(text)
    }

    fun setErrorImage(@DrawableRes res: Int) {
        presenter.setErrorImage(res)
    }

    fun setErrorText(text: String?) {
        presenter.setErrorText(text)
    }

    fun setErrorTitle(errorTitle: String) {
        presenter.setErrorTitle(errorTitle)
    }

    fun setLoadingText(text: String?) {
        presenter.setLoadingText(text)
    }

    /**
     * This is the Boolean overload from ProgressIndicator. Hiding uses GONE, so the view takes no
     * layout space.
     */
    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    @Suppress("SpreadOperator")
    fun setEmptyFormattedText(@StringRes resId: Int, vararg formatArgs: Any) {
        // An id of 0 gives null. Otherwise the string is formatted, so "%1$d items" with 3 yields
        // "3 items".
        presenter.setEmptyText(
            if (resId == 0) null else resources.getString(resId, *formatArgs)
        )
    }

    @Suppress("SpreadOperator")
    fun setErrorFormattedText(@StringRes resId: Int, vararg formatArgs: Any) {
        // The formatted text goes to the presenter's setErrorMessage, not setErrorText.
        presenter.setErrorMessage(
            if (resId == 0) null else resources.getString(resId, *formatArgs)
        )
    }

    override fun showError(config: ProgressConfig) {
        with(binding) {
            // Each show method sets all three panels, so exactly one is visible afterwards.
            loading.progressContentLoading.visibility = GONE
            empty.progressContentEmpty.visibility = GONE
            error.progressContentError.visibility = VISIBLE

            with(error) {
                applyIconState(
                    lottie = errorViewLottie,
                    image = errorViewImage,
                    res = config.errorLottie,
                    imageRes = config.errorImage
                )
                // Each text view is hidden when its text is null or empty, so unused parts of the
                // panel take no space.
                errorViewTitle.setTextOrHide(config.errorTitle)
                errorViewText.setTextOrHide(config.errorText)
                errorViewRetryBtn.setTextOrHide(config.errorButtonText)

                // Without a title the text needs some extra space at the top
                errorViewText.setPadding(
                    errorViewText.paddingLeft,
                    if (config.errorTitle.isNullOrBlank()) dimensionInPixels(R.dimen.spacing_2x) else 0,
                    errorViewText.paddingRight,
                    errorViewText.paddingBottom
                )

                // The listener is read when the button is clicked, so one assigned later still
                // fires. It receives ERROR so the caller can tell which panel was tapped.
                errorViewRetryBtn.setOnClickListener { onButtonClickListener?.invoke(ProgressState.ERROR) }
            }
        }
    }

    override fun showEmpty(config: ProgressConfig) {
        with(binding) {
            loading.progressContentLoading.visibility = GONE
            empty.progressContentEmpty.visibility = VISIBLE
            error.progressContentError.visibility = GONE

            with(empty) {
                applyIconState(
                    lottie = emptyViewLottie,
                    image = emptyViewImage,
                    res = config.emptyLottie,
                    imageRes = config.emptyImage,
                    bgRes = config.emptyImageBackground
                )
                TextViewCompat.setTextAppearance(emptyViewTitle, config.emptyTitleAppearance)
                emptyViewTitle.setTextOrHide(config.emptyTitle)
                emptyViewText.setTextOrHide(config.emptyText)
                emptyViewRetryBtn.setTextOrHide(config.emptyButtonText)
                emptyViewFooter.setTextOrHide(config.emptyFooterText)

                // The listener gets EMPTY, which tells it apart from the error panel's button.
                emptyViewRetryBtn.setOnClickListener { onButtonClickListener?.invoke(ProgressState.EMPTY) }

                // The same bottom padding goes on both the image and the animation, so the spacing
                // stays the same whichever one applyIconState shows.
                emptyViewImage.setPadding(
                    emptyViewImage.paddingLeft,
                    emptyViewImage.paddingTop,
                    emptyViewImage.paddingRight,
                    config.emptyImageBottomPadding
                )
                emptyViewLottie.setPadding(
                    emptyViewLottie.paddingLeft,
                    emptyViewLottie.paddingTop,
                    emptyViewLottie.paddingRight,
                    config.emptyImageBottomPadding
                )
            }
        }
    }

    override fun showLoading(config: ProgressConfig) {
        with(binding) {
            loading.progressContentLoading.visibility = VISIBLE
            empty.progressContentEmpty.visibility = GONE
            error.progressContentError.visibility = GONE
            // The snowflake overlay is checked against today's date on every showLoading, so it
            // turns on or off the next time loading is shown.
            progressSnowflakes.root.visibility = if (LocalDate.now().isSnowAzureSeason()) VISIBLE else GONE

            with(loading) {
                // Exactly one of the two indicators is shown: the small one when the config asks
                // for it, the animation otherwise.
                if (config.showSmallLoadingIndicator) {
                    loadingViewLottieProgress.visibility = GONE
                    loadingViewSmallProgress.visibility = VISIBLE
                } else {
                    loadingViewLottieProgress.visibility = VISIBLE
                    loadingViewSmallProgress.visibility = GONE
                }
            }

            loading.loadingViewTitle.setTextOrHide(config.loadingText)
            // The title style changes only for the small indicator. With the large animation, the
            // title keeps whatever appearance it already had.
            if (config.showSmallLoadingIndicator) {
                TextViewCompat.setTextAppearance(loading.loadingViewTitle, R.style.TextAppearance_Appie)
            }
        }
    }

    fun applyState(viewState: ProgressState) {
        // The state change goes through the presenter instead of calling a show method directly.
        presenter.setState(viewState)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // StateSaver fills config from the saved bundle and returns the parent's state, which is
        // then handed to super.
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
        (presenter as ProgressPresenterImpl).attach(config)
        val afterState = this.state
        // Observers are told the restored state directly, so they learn it even when it equals the
        // state before recreation.
        stateListener?.invoke(afterState)
    }

    override fun onSaveInstanceState(): Parcelable {
        // The setters change only the presenter, so its current config is copied in first.
        // Otherwise the constructor's config would be saved.
        config = presenter.currentConfig()
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState())
    }

    override fun onStateChanged(viewState: ProgressState) {
        stateListener?.invoke(viewState)
    }

    override fun setVisibilityAnimated(visible: Boolean) {
        if (visible) showAnimated() else hideAnimated()
    }

    /**
     * Null and "" hide the view, but a string of only spaces is still shown.
     */
    private fun TextView.setTextOrHide(text: CharSequence?) {
        if (text.isNullOrEmpty()) {
            this.visibility = GONE
        } else {
            this.text = text
            this.visibility = VISIBLE
        }
    }

    // Shows the animation when one is given, otherwise the image if one is given.
    private fun applyIconState(
        lottie: LottieAnimationView,
        image: ImageView,
        @RawRes res: Int = 0,
        @DrawableRes imageRes: Int = 0,
        @DrawableRes bgRes: Int = 0
    ) {
        // Branch order matters: an animation wins over an image. The image branches test
        // imageRes and bgRes as passed by the caller.
        when {
            // An animation takes priority. For example, showEmpty with emptyLottie 0 but
            // emptyImage and emptyImageBackground set falls through to the next branch.
            res != 0 -> {
                lottie.setAnimation(res)
                lottie.playAnimation()
                lottie.visibility = VISIBLE
                image.visibility = GONE
            }
            // The background is set only when the caller passes one.
            imageRes != 0 && bgRes != 0 -> {
                image.setImageResource(imageRes)
                image.setBackgroundResource(bgRes)
                image.visibility = VISIBLE
                lottie.visibility = GONE
            }
            // showError never passes bgRes, so its image always lands in this branch.
            imageRes != 0 -> {
                image.setImageResource(imageRes)
                image.visibility = VISIBLE
                lottie.visibility = GONE
            }
            else -> {
                // When neither an animation nor an image is given, both icon views are hidden.
                image.visibility = GONE
                lottie.visibility = GONE
            }
        }
    }

}
