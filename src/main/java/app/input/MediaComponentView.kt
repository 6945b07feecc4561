/*
 * Shows one form component that is either an image or an embedded YouTube or Vimeo player, chosen
 * from a layout's media type string. Construction inflates the layout and runs the visibility
 * check against the dialog view model. setTitle and setAttributes then fill in the view.
 * setAttributes loads the content, then posts a step that reads the view's measured size and
 * scales it by the width percentage in calculateMediaSize. Only if that yields a size does it set
 * the bias through applyAlignment. The MediaType and MediaAlignment maps turn lowercase strings
 * into marker objects, and an unknown or null key leaves the component unchanged.
 */
package app.input

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding2.WebContentBinding
import app.dialog.viewmodel.MainFormDialogViewModel
import com.bumptech.glide.Glide
import com.oblanor.oblanor_android_sdk.core.ex.checkViewComponentVisibility
import com.oblanor.oblanor_android_sdk.core.ex.gone
import com.oblanor.oblanor_android_sdk.core.ex.percentOf
import com.oblanor.oblanor_android_sdk.core.ex.setTextWithLineBreaker
import com.oblanor.oblanor_android_sdk.core.ex.visible
import com.oblanor.oblanor_android_sdk.domain.model.LayoutProperties
import com.oblanor.oblanor_android_sdk.ui.viewcomponents.componentsmodel.ViewComponentModel

/**
 * Lint is silenced because the view takes extra constructor arguments instead of the standard view
 * constructors, so it cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class MediaComponentView(
    context: Context,
    viewGroup: ViewGroup,
    override val layoutID: String,
    val viewModel: MainFormDialogViewModel,
    private val shouldCheckVisibility: Boolean,
    override val type: String,
) : BaseViewComponent(context) {

    /**
     * Last visibility result: it starts false and is written by the visibility callback and again
     * by init.
     */
    private var componentVisible: Boolean = false
    /**
     * Stays false because the component emits no model, so there is nothing for it to flag.
     */
    override var canComponentShowErrors: Boolean = false
    /**
     * Inflated with attachToParent false, so viewGroup only supplies layout params for the root.
     * It is declared above init because Kotlin runs initializers in textual order, and init's
     * visibility check reads binding.root.
     */
    val binding = WebContentBinding.inflate(LayoutInflater.from(context), viewGroup, false)

    init {
        // Stores the returned flag, which rewrites the same value if the callback already ran
        // synchronously.
        componentVisible = checkVisibility()
    }

    override fun emitModel(data: (model: ViewComponentModel) -> Unit) {
        // Nothing to emit
    }

    override fun checkVisibility(): Boolean {
        // The result comes back through the callback, not through a return value.
        checkViewComponentVisibility(
            viewModel,
            layoutID,
            binding.root,
            shouldCheckVisibility
        ) { show -> setComponentVisible(show) }
        // Returns the stored flag, which reflects this check only if the callback ran before
        // checkViewComponentVisibility returned.
        return componentVisible
    }

    /**
     * Only records the flag and does not itself show or hide the root view.
     */
    override fun setComponentVisible(visible: Boolean) {
        this.componentVisible = visible
    }

    override fun isComponentVisible(): Boolean {
        return componentVisible
    }

    override fun setComponentAttachedToPage(attached: Boolean) {
        // Do nothing
    }

    fun setTitle(title: String, required: Boolean?) {
        // A null required counts as not required. In both branches an empty title hides the label,
        // and a non-empty one is set through setTextWithLineBreaker.
        if (required != true) {
            if (title.isNotEmpty()) binding.tvTitle.setTextWithLineBreaker(title)
            else binding.tvTitle.gone()
        } else {
            // Required titles get the marker in front, so "Name" becomes " *Name".
            if (title.isNotEmpty()) binding.tvTitle.setTextWithLineBreaker(" *$title")
            else binding.tvTitle.gone()
        }
    }

    fun setAttributes(layoutProperties: LayoutProperties) {
        val layoutProps = layoutProperties
        // This local type (the layout's media type) shadows the constructor's type property, and
        // only the local one is used for the lookups below and in the posted size step.
        val type = layoutProps.mediaType
        val url = layoutProps.location
        val align = layoutProps.mediaAlign
        val width = layoutProps.mediaWidth
        // The lookup is exact and case-sensitive: "image" matches, but "Image" or a null type
        // yields null and falls to the empty else branch.
        when (MediaType.MEDIA_TYPES[type]) {
            is MediaType.ImageType -> {
                val image = binding.ivImageViewer
                image.visible()
                // Unlike the video branches, url is not checked for null or empty before loading.
                Glide.with(context).load(url).into(image)
                // Size and alignment depend on the measured view, so apply them after layout
                image.post {
                    // A null result from a missing or non-integer width leaves the size as laid
                    // out and also skips the alignment.
                    calculateMediaSize(width, type)?.let { dimen ->
                        image.layoutParams = image.layoutParams.apply {
                            this.width = dimen.width
                            this.height = dimen.height
                        }
                        applyAlignment(align, type)
                    }
                }
            }

            is MediaType.VimeoType -> {
                // Video needs a non-empty url; otherwise nothing is loaded and the web view keeps
                // its current visibility.
                if (url != null && url.isNotEmpty()) {
                    val webView = binding.wvWebViewVideoPlayer
                    webView.visible()
                    val webSettings = binding.wvWebViewVideoPlayer.settings
                    // JavaScript is turned on before the page loads, so the player inside the
                    // iframe can run its scripts.
                    webSettings.javaScriptEnabled = true
                    // The iframe fills a box whose height comes from padding-bottom 56.25% of the
                    // width, a 16:9 shape (9 / 16 = 0.5625), plus 35px of top padding. The url is
                    // HTML-escaped so a quote or ampersand in it cannot break out of the src
                    // attribute.
                    val html =
                        "<style>\n.video-container {\nposition: relative;\npadding-bottom: 56.25%;\npadding-top: 35px;\nheight: 0;\noverflow: hidden;\n}\n.video-container iframe {\nposition: absolute;\ntop:0;\nleft: 0;\nwidth: 100%;\nheight: 100%;\n}\n\n</style>\n<div class=\"video-container\">\n    <iframe src=\"${TextUtils.htmlEncode(url)}\" allowfullscreen=\"\" frameborder=\"0\">\n    </iframe>\n</div>"
                    // The page goes as base64, so '%' or '#' in it is not read as URL syntax.
                    binding.wvWebViewVideoPlayer.loadData(Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_PADDING), "text/html", "base64")
                    // Posted for the same reason as the image resize, so calculateMediaSize reads
                    // the web view's measured size.
                    binding.wvWebViewVideoPlayer.post {
                        calculateMediaSize(width, type)?.let { dimen ->
                            binding.wvWebViewVideoPlayer.layoutParams =
                                binding.wvWebViewVideoPlayer.layoutParams.apply {
                                    this.width = dimen.width
                                    this.height = dimen.height
                                }
                            applyAlignment(align, type)
                        }
                    }
                }
            }

            is MediaType.YoutubeType -> {
                // Same steps as the Vimeo branch and only the map entry differs, so a change to
                // one branch should be mirrored in the other.
                if (url != null && url.isNotEmpty()) {
                    val webView = binding.wvWebViewVideoPlayer
                    webView.visible()
                    val webSettings = binding.wvWebViewVideoPlayer.settings
                    webSettings.javaScriptEnabled = true
                    val html =
                        "<style>\n.video-container {\nposition: relative;\npadding-bottom: 56.25%;\npadding-top: 35px;\nheight: 0;\noverflow: hidden;\n}\n.video-container iframe {\nposition: absolute;\ntop:0;\nleft: 0;\nwidth: 100%;\nheight: 100%;\n}\n\n</style>\n<div class=\"video-container\">\n    <iframe src=\"${TextUtils.htmlEncode(url)}\" allowfullscreen=\"\" frameborder=\"0\">\n    </iframe>\n</div>"
                    binding.wvWebViewVideoPlayer.loadData(Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_PADDING), "text/html", "base64")
                    binding.wvWebViewVideoPlayer.post {
                        calculateMediaSize(width, type)?.let { dimen ->
                            binding.wvWebViewVideoPlayer.layoutParams =
                                binding.wvWebViewVideoPlayer.layoutParams.apply {
                                    this.width = dimen.width
                                    this.height = dimen.height
                                }
                            applyAlignment(align, type)
                        }
                    }
                }
            }

            else -> {
                null
            }
        }
    }

    /**
     * Strips "%" and scales both edges of the current view by the resulting number. For "50%", the
     * value 50 goes to percentOf once with the measured height and once with the measured width.
     * Input such as "50.5%", "abc" or null gives null. Before layout the view's width and height
     * are still zero, which is why callers post this step.
     */
    fun calculateMediaSize(size: String?, type: String?): WidthAndHeight? {
        var dimen: WidthAndHeight? = null
        if (size != null) {
            size.replace("%", "", false).toIntOrNull()?.let { width ->
                when (MediaType.MEDIA_TYPES[type]) {
                    is MediaType.ImageType -> {
                        // Height uses the same percentage as width, because no separate height
                        // setting is read.
                        val height = width.percentOf(binding.ivImageViewer.height)
                        val width2 = width.percentOf(binding.ivImageViewer.width)
                        dimen = WidthAndHeight(width = width2, height = height)
                    }

                    is MediaType.YoutubeType -> {
                        val height = width.percentOf(binding.wvWebViewVideoPlayer.height)
                        val width3 = width.percentOf(binding.wvWebViewVideoPlayer.width)
                        dimen = WidthAndHeight(width = width3, height = height)
                    }

                    is MediaType.VimeoType -> {
                        val height = width.percentOf(binding.wvWebViewVideoPlayer.height)
                        val width4 = width.percentOf(binding.wvWebViewVideoPlayer.width)
                        dimen = WidthAndHeight(width = width4, height = height)
                    }

                    else -> {
                    }
                }
            }
        }
        // Stays null when the type is unknown, even if the width parses.
        return dimen
    }

    /**
     * Turns the alignment string into a horizontal bias on the ConstraintLayout params of the view
     * matching type: left is 0.0, center 0.5 and right 1.0. Unknown or null names leave the bias
     * as it is.
     */
    fun applyAlignment(align: String?, type: String?) {
        when (MediaType.MEDIA_TYPES[type]) {
            is MediaType.ImageType -> {
                when (MediaAlignment.BY_NAME[align]) {
                    is MediaAlignment.CenterAlignment -> {
                        val image = binding.ivImageViewer
                        val layoutParam: ConstraintLayout.LayoutParams =
                            image.layoutParams as ConstraintLayout.LayoutParams
                        layoutParam.horizontalBias = 0.5f
                        // Reassigning the params makes the view request a new layout, so the bias
                        // takes effect.
                        image.layoutParams = layoutParam
                    }

                    is MediaAlignment.LeftAlignment -> {
                        val image = binding.ivImageViewer
                        val layoutParam: ConstraintLayout.LayoutParams =
                            image.layoutParams as ConstraintLayout.LayoutParams
                        layoutParam.horizontalBias = 0.0f
                        image.layoutParams = layoutParam
                    }

                    is MediaAlignment.RightAlignment -> {
                        val image = binding.ivImageViewer
                        val layoutParam: ConstraintLayout.LayoutParams =
                            image.layoutParams as ConstraintLayout.LayoutParams
                        layoutParam.horizontalBias = 1.0f
                        image.layoutParams = layoutParam
                    }

                    else -> {
                        null
                    }
                }
            }

            is MediaType.VimeoType -> {
                when (MediaAlignment.BY_NAME[align]) {
                    is MediaAlignment.CenterAlignment -> {
                        // Named image, but this is the web view player.
                        val image = binding.wvWebViewVideoPlayer
                        val layoutParam: ConstraintLayout.LayoutParams =
                            image.layoutParams as ConstraintLayout.LayoutParams
                        layoutParam.horizontalBias = 0.5f
                        image.layoutParams = layoutParam
                    }

                    is MediaAlignment.LeftAlignment -> {
                        val image = binding.wvWebViewVideoPlayer
                        val layoutParam: ConstraintLayout.LayoutParams =
                            image.layoutParams as ConstraintLayout.LayoutParams
                        layoutParam.horizontalBias = 0.0f
                        image.layoutParams = layoutParam
                    }

                    is MediaAlignment.RightAlignment -> {
                        val image = binding.wvWebViewVideoPlayer
                        val layoutParam: ConstraintLayout.LayoutParams =
                            image.layoutParams as ConstraintLayout.LayoutParams
                        layoutParam.horizontalBias = 1.0f
                        image.layoutParams = layoutParam
                    }

                    else -> {
                        null
                    }
                }
            }

            is MediaType.YoutubeType -> {
                // Uses the same web view and the same biases as the Vimeo branch.
                when (MediaAlignment.BY_NAME[align]) {
                    is MediaAlignment.CenterAlignment -> {
                        val image = binding.wvWebViewVideoPlayer
                        val layoutParam: ConstraintLayout.LayoutParams =
                            image.layoutParams as ConstraintLayout.LayoutParams
                        layoutParam.horizontalBias = 0.5f
                        image.layoutParams = layoutParam
                    }

                    is MediaAlignment.LeftAlignment -> {
                        val image = binding.wvWebViewVideoPlayer
                        val layoutParam: ConstraintLayout.LayoutParams =
                            image.layoutParams as ConstraintLayout.LayoutParams
                        layoutParam.horizontalBias = 0.0f
                        image.layoutParams = layoutParam
                    }

                    is MediaAlignment.RightAlignment -> {
                        val image = binding.wvWebViewVideoPlayer
                        val layoutParam: ConstraintLayout.LayoutParams =
                            image.layoutParams as ConstraintLayout.LayoutParams
                        layoutParam.horizontalBias = 1.0f
                        image.layoutParams = layoutParam
                    }

                    else -> {
                        null
                    }
                }
            }

            else -> {
                null
            }
        }
    }

    /**
     * The marker objects carry no data and only give the when branches distinct types to match.
     * The map is the only path from a string to one of them.
     */
    abstract class MediaAlignment {
        internal object CenterAlignment : MediaAlignment()
        internal object LeftAlignment : MediaAlignment()
        internal object RightAlignment : MediaAlignment()

        companion object {
            /**
             * Keys are exact and lowercase, so BY_NAME[null] or any other key returns null.
             */
            val BY_NAME = hashMapOf(
                "right" to RightAlignment,
                "left" to LeftAlignment,
                "center" to CenterAlignment,
            )
        }
    }

    abstract class MediaType {
        internal object YoutubeType : MediaType()
        internal object VimeoType : MediaType()
        internal object ImageType : MediaType()

        companion object {
            /**
             * Follows the same lookup rules as BY_NAME.
             */
            val MEDIA_TYPES = hashMapOf(
                "youtube" to YoutubeType,
                "vimeo" to VimeoType,
                "image" to ImageType
            )
        }
    }

    /**
     * Both values are written straight into layoutParams, so they are used as pixel sizes.
     */
    data class WidthAndHeight(val width: Int, val height: Int)
}
