/*
 * Collapsing app bar that shows a backplate image behind a bold title and fades it as the bar
 * collapses. A list of BackplateImages is narrowed to one image for the backplate view's measured
 * size and loaded with Glide, waiting for layout first if needed. A drawable resource can be shown
 * instead, and whichever was used is kept in @State fields so onRestoreInstanceState can show it
 * again. A missing URL falls back to fallbackBackplate, and a failed cache-checking load is
 * retried once through BackplateLoadListener. The scroll offset becomes a 0 to 1 progress that
 * drives the icon tint, the backplate and source-tag alpha, and the scroll listeners.
 */
package nl.ah.appie.composed.backplate

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.forEach
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.appbar.AppBarLayout
import com.eldevex.albertheijn.R
import contextcheck.ContextChecks
import databinding.TitleWithBackplateBinding
import font.AppFont
import image.BackplateImage
import imageselection.selectBackplateImage
import kotlin.math.abs
import loadresult.Result
import q3.s_2
import recipe.RecipeSource
import uc.u_2

class TitleWithBackplate(
    context: Context, attributeSet: AttributeSet?
) : AppBarLayout(context, attributeSet) {

    companion object {
        /**
         * Zero marks that no drawable resource is set in backplateImageResource.
         */
        private const val DEFAULT_VALUE = 0

        private fun requestTitleLayout(backplate: TitleWithBackplate) {
            backplate.binding.collapsingToolbar.requestLayout()
        }

        /**
         * Shows a single image without a listener, so the load skips the cache-first attempt; the
         * stored list holds just that image, or is null when image is null.
         */
        fun showBackplate(
            backplate: TitleWithBackplate,
            image: BackplateImage?,
            listener: ((Result) -> Unit)?,
            width: Int
        ) {
            backplate.backplateImageResource = Companion.DEFAULT_VALUE
            backplate.backplateImages = image?.let { arrayListOf(it) }

            backplate.setBackplateImage(image, null)
        }

        private fun updateOnScroll(backplate: TitleWithBackplate, appBarLayout: AppBarLayout, offset: Int) {
            // Progress is the collapsed fraction: an offset of -150 with a totalScrollRange of 300
            // gives 0.5.
            val progress = abs(offset).toFloat() / appBarLayout.totalScrollRange
            // Blends from whiteColor at progress 0 to blackColor at progress 1.
            val titleTextColor = backplate.argbEvaluator.evaluate(progress, backplate.whiteColor, backplate.blackColor) as Int

            with(backplate.binding.toolbar) {
                menu.forEach {
                    // An interceptor that returns true leaves that icon untouched here; with no
                    // interceptor, every icon gets the blended tint.
                    if (backplate.menuItemScrollTintInterceptor?.shouldTint(it, titleTextColor, progress) != true) {
                        it.icon.setColorFilter(titleTextColor, PorterDuff.Mode.SRC_ATOP)
                    }
                }

                navigationIcon?.setColorFilter(titleTextColor, PorterDuff.Mode.SRC_ATOP)
            }

            // The backplate fades out as the bar collapses, so progress 0.5 gives alpha 0.5.
            backplate.binding.backplateHolder.alpha = 1 - progress
            backplate.setAlphaForSource(progress)

            backplate.scrollListeners.forEach { it.invoke(progress) }
        }
    }

    /**
     * Lets callers take individual menu items out of the default scroll tint applied in
     * updateOnScroll.
     */
    fun interface MenuItemScrollTintInterceptor {
        fun shouldTint(menuItem: MenuItem, titleTextColor: Int, progress: Float): Boolean
    }

    /**
     * Only one of backplateImages and backplateImageResource is meant to be active: setBackplate
     * clears the list and loadBackplateImages resets the resource, and this decides what
     * onRestoreInstanceState shows.
     */
    @State
    var backplateImages: ArrayList<BackplateImage>? = null

    @State
    var backplateImageResource = DEFAULT_VALUE

    /**
     * Filled in init from the theme's toolbarBackgroundColor when the view is inflated with
     * attributes, and kept across state saves.
     */
    @State
    var contentScrim = DEFAULT_VALUE

    val binding: TitleWithBackplateBinding

    private val argbEvaluator = ArgbEvaluator()

    /**
     * Resolved on first use, which is the first scroll update.
     */
    private val whiteColor: Int by lazy {
        ResourcesCompat.getColor(
            resources, R.color.blueberry_foreground_tertiary,
            null
        )
    }

    private val blackColor: Int by lazy {
        ResourcesCompat.getColor(
            resources, R.color.blueberry_foreground_primary,
            null
        )
    }

    var menuItemScrollTintInterceptor: MenuItemScrollTintInterceptor? = null

    /**
     * Set after the first load so that later loads skip Glide's animation and go through a custom
     * target.
     */
    private var hasLoadedImage = false

    var activity: androidx.appcompat.app.c_2? = null
    /**
     * Drawable resource shown when setBackplateImage has no image URL; only values above zero are
     * used.
     */
    var fallbackBackplate: Int = 0

    private val scrollListeners = mutableListOf<(Float) -> Unit>()

    private fun setAlphaForSource(progress: Float) {
        // The source tag stays opaque until the bar is half collapsed, then fades linearly:
        // progress 0.75 gives (1 - 0.75) * 2 = 0.5, and progress 1 gives 0.
        binding.sourceTag.alpha = if (progress < 0.5) 1F else (1 - progress) * 2
    }

    val toolbar: Toolbar
        get() = binding.toolbar

    init {
        // Inflating into this layout must come before bind, which looks up the inflated child
        // views.
        LayoutInflater.from(context).inflate(R.layout.title_with_backplate, this)

        binding = TitleWithBackplateBinding.bind(this)

        // In edit mode none of the setup below runs, so only the inflated layout is shown.
        if (!isInEditMode) {
            attributeSet?.let {
                val tv = TypedValue()
                context.theme.resolveAttribute(R.attr.toolbarBackgroundColor, tv, true)
                contentScrim = tv.data
            }
            setBackgroundColor(Color.WHITE)
            binding.collapsingToolbar.apply {
                val typefaceBold: Typeface = AppFont.Companion.get(
                    AppFont.BOLD,
                    this@TitleWithBackplate.context
                )
                setExpandedTitleTypeface(typefaceBold)
                setCollapsedTitleTypeface(typefaceBold)
            }
            // Every offset change recomputes the colors and alphas through updateOnScroll.
            addOnOffsetChangedListener { appBarLayout: AppBarLayout, offset: Int ->
                updateOnScroll(this, appBarLayout, offset)
            }
        }
    }

    fun loadImage(
        context: Context,
        image: BackplateImage,
        listener: ((Result) -> Unit)?,
        checkCache: Boolean,
    ) {
        // The image's own width and height override Glide's target size only when both are
        // non-zero; otherwise no override is set.
        var requestOptions = RequestOptions().apply {
            if (image.width != 0 && image.height != 0) {
                override(image.width, image.height)
            } else {
                jp0.a_2.a.p("Image ${image.url} lacks width and/or height")
            }
        }

        val requestBuilder: RequestBuilder<Drawable> =
            Glide.with(context)
                .load(image.url)
                .u(checkCache)
                .U(BackplateLoadListener(checkCache, listener, this, context, image))
                .G(n8.h_2())
                .b0(p8.d_2.b(u_2.b))

        // After the first image, animation is turned off and a custom target sets the drawable
        // directly, so replacing a backplate already on screen does not animate. The first load
        // goes straight into the ImageView.
        if (hasLoadedImage) {
            requestOptions = requestOptions.dontAnimate()
            requestBuilder.apply(requestOptions)
                .into(object : x8.c_2<Drawable>(Int.MIN_VALUE, Int.MIN_VALUE) {

                    // Puts the loaded drawable on the backplate view.
                    override fun e(resource: Drawable, transition: y8.d_2<in Drawable>?) {
                        binding.backplate.setImageDrawable(resource)
                    }

                    // Puts the placeholder drawable, possibly null, on the backplate view.
                    override fun m(placeholder: Drawable?) {
                        binding.backplate.setImageDrawable(placeholder)
                    }
                })
        } else {
            requestBuilder.apply(requestOptions).into(binding.backplate)
        }

        hasLoadedImage = true
    }

    @JvmOverloads
    fun loadBackplateImages(backplateImages: List<BackplateImage>?, listener: ((Result) -> Unit)? = null) {
        // Clearing the resource id makes a later state restore reload from this list instead.
        backplateImageResource = Companion.DEFAULT_VALUE
        // Copied into an ArrayList so it can be saved as a parcelable list.
        this.backplateImages = backplateImages?.let { ArrayList(it) }

        val backplateImageWidth = binding.backplate.width
        val backplateImageHeight = binding.backplate.height

        // Choosing an image needs the real view size; a zero width or height means the view has
        // not been laid out yet.
        if (backplateImageWidth != 0 && backplateImageHeight != 0) {
            val image = selectBackplateImage(backplateImages, backplateImageWidth, backplateImageHeight)
            setBackplateImage(image, listener)
        } else {
            // Wait until the backplate has been measured.
            s_2.a(
                this, LayoutRunnable(this, this, backplateImages, listener)
            )
        }
    }

    /**
     * Loads through Glide when the image has a URL. Passing a listener turns on the cache-first
     * attempt, with one retry in BackplateLoadListener.
     */
    fun setBackplateImage(image: BackplateImage?, listener: ((Result) -> Unit)?) {
        val url = image?.url

        if (image != null && url != null) {
            val context = context
            // Returns without loading when ContextChecks rejects the context.
            if (!ContextChecks.isValid(context)) return
            // The URL serves as the transition name, so shared-element transitions can match this
            // backplate.
            binding.backplate.transitionName = url

            loadImage(context, image, listener, checkCache = listener != null)
        } else if (fallbackBackplate > 0) {
            setBackplate(fallbackBackplate)
        } else {
            jp0.a_2.a.d("Failed to show backplate and fallback backplate")
        }
    }

    public override fun onSaveInstanceState(): Parcelable? {
        // StateSaver stores the @State fields together with the parent state; see
        // TitleWithBackplate$$StateSaver.
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState())
    }

    public override fun onRestoreInstanceState(state: Parcelable) {
        // The @State fields are restored first, because the backplate is rebuilt from them.
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))

        val backplateImages = backplateImages

        // A saved list takes priority over a saved resource, and it is reloaded without a
        // listener; with neither, nothing is reloaded.
        if (backplateImages != null) {
            loadBackplateImages(backplateImages)
        } else if (backplateImageResource != Companion.DEFAULT_VALUE) {
            setBackplate(backplateImageResource)
        }
    }

    fun setDisplayHomeAsUpEnabled(showHomeAsUp: Boolean) {
        // Requires activity and its support action bar to be set, otherwise !! throws.
        activity!!.supportActionBar!!.m(showHomeAsUp)
    }

    fun setBackplate(resourceId: Int) {
        backplateImageResource = resourceId
        // Clearing the list keeps onRestoreInstanceState from reloading images over this resource.
        backplateImages = null
        binding.backplate.setImageResource(resourceId)
    }

    fun setRecipeSource(source: RecipeSource?) {
        // The tag is visible only for RecipeSource.OBLAVIK; null or any other source hides it.
        binding.sourceTag.visibility = if (source == RecipeSource.OBLAVIK) VISIBLE else GONE
    }

    fun setTitle(resId: Int) {
        setTitle(resources.getString(resId))
    }

    fun setTitle(title: CharSequence?) {
        if (title == null) {
            // A null title is handed to the activity's action bar, so activity must be set here
            // too.
            activity!!.supportActionBar!!.n(false)
        } else {
            // The toolbar's own title is cleared so that only the collapsing toolbar shows the
            // title.
            binding.toolbar.title = null
            binding.collapsingToolbar.title = title
        }

        // Posted, so the collapsing toolbar's layout is requested after the current call returns
        // and the new title is in place.
        post { requestTitleLayout(this) }
    }
}
