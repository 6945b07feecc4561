/*
 * Fills the vertical bonus-card widget layout through RemoteViews, drawing every text as a rotated
 * bitmap instead of setting it as view text. bindRemoteViews picks logos by region first and then
 * by combinable. It then either draws the two placeholder texts rotated 90° or the card image and
 * title rotated -90°, using renderText and rotateBitmap from the companion.
 * onAppWidgetOptionsChanged clamps size options below Android 12. onReceive injects dependencies
 * from VerticalWidgetEntryPoint before the superclass handles the intent.
 */
package nl.ah.appie.feature.widgets

import com.eldevex.albertheijn.R

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import bonus.BonusService
import injection.EntryPoints
import region.Region
import typography.Fonts
import widget.BaseBonusCardWidget
import widget.VerticalWidgetEntryPoint

class VerticalSeldeNexWidget : BaseBonusCardWidget() {

    override fun getLayoutResId() = R.layout.widget_bonus_card_vertical

    override fun bindRemoteViews(
        context: Context,
        remoteViews: RemoteViews,
        region: Region,
        title: String?,
        combinable: Boolean,
    ) {
        // Region wins over combinable: BELGIUM always gets dez_logo_white_alternative, and other
        // regions choose the secondary or the white icon by combinable.
        val frontLogoResId = when {
            region == Region.BELGIUM -> R.drawable.dez_logo_white_alternative
            combinable -> R.drawable.ah_app_icon_secondary
            else -> R.drawable.ah_app_icon_white
        }
        val backLogoResId = when (region) {
            Region.BELGIUM -> R.drawable.dez_app_icon_vertical
            else -> R.drawable.ah_app_icon_vertical
        }

        if (title == null) {
            remoteViews.setViewVisibility(R.id.widgetFrontLogoImageView, View.GONE)
            remoteViews.setViewVisibility(R.id.widgetBackImageView, View.GONE)
            remoteViews.setViewVisibility(R.id.widgetCardImageView, View.GONE)
            remoteViews.setViewVisibility(R.id.widgetVerticalFrontTitleTextView, View.GONE)

            remoteViews.setViewVisibility(R.id.widgetPlaceHolderTextView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widgetPlaceHolderQuestionMarkImageView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widgetPlaceHolderImageView, View.VISIBLE)
            remoteViews.setImageViewResource(R.id.widgetPlaceHolderImageView, R.drawable.card_back_with_alpha)
            remoteViews.setImageViewResource(R.id.widgetBackgroundImageView, R.drawable.container_white)

            val noCardsText = context.getString(R.string.bonus_home_widget_no_cards)
            // A throwaway TextView supplies a TextPaint with its default settings. The bold
            // typeface is applied only on Android 9 and above, so older versions keep the default
            // face.
            val noCardsPaint = TextView(context).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    typeface = Fonts.boldTypeface()
                }
                // Converts 16dp to pixels through displayMetrics; for example, a screen with
                // density 2.0 gets a 32px text size.
                paint.textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16F,
                    context.resources.displayMetrics
                )
                paint.color = context.getColor(R.color.white)
            }.paint
            // Rotating 90° clockwise swaps the bitmap's width and height, so a 200×40 text becomes
            // a 40×200 column that reads top to bottom.
            val noCardsBitmap = rotateBitmap(renderText(noCardsText, noCardsPaint), 90f)
            remoteViews.setImageViewBitmap(R.id.widgetNoCardsTextImageView, noCardsBitmap)
            // The text exists only as pixels, so the content description gives accessibility
            // services the same string.
            remoteViews.setContentDescription(R.id.widgetNoCardsTextImageView, noCardsText)

            val priceText = context.getString(R.string.bonus_home_widget_secondary_text)
            // This paint keeps the TextView's default text size; only the regular typeface on
            // Android 9+ and the navy colour are changed.
            val priceTextPaint = TextView(context).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    typeface = Fonts.regularTypeface()
                }
                paint.color = context.getColor(R.color.sticker_navy_blue)
            }.paint
            val priceTextBitmap = rotateBitmap(renderText(priceText, priceTextPaint), 90f)
            remoteViews.setImageViewBitmap(R.id.widgetSecondaryTextImageView, priceTextBitmap)
            remoteViews.setContentDescription(R.id.widgetSecondaryTextImageView, priceText)
        } else {
            remoteViews.setViewVisibility(R.id.widgetPlaceHolderTextView, View.GONE)
            remoteViews.setViewVisibility(R.id.widgetPlaceHolderQuestionMarkImageView, View.GONE)
            remoteViews.setViewVisibility(R.id.widgetPlaceHolderImageView, View.GONE)

            remoteViews.setViewVisibility(R.id.widgetCardImageView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widgetVerticalFrontTitleTextView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widgetFrontLogoImageView, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widgetBackImageView, View.VISIBLE)

            remoteViews.setImageViewResource(R.id.widgetFrontLogoImageView, frontLogoResId)
            remoteViews.setImageViewResource(R.id.widgetBackImageView, backLogoResId)

            // -90° turns the card image and the title counter-clockwise, opposite to the
            // placeholder texts, so they read bottom to top.
            val bonusImageBitmap = rotateBitmap(loadBitmap(context, title), -90f)
            remoteViews.setImageViewBitmap(R.id.widgetCardImageView, bonusImageBitmap)

            // The title uses an untouched TextView paint, so the default size, typeface and colour
            // apply.
            val seldeNexTitleBitmap = rotateBitmap(renderText(title, TextView(context).paint), -90f)
            remoteViews.setImageViewBitmap(R.id.widgetVerticalFrontTitleTextView, seldeNexTitleBitmap)
            remoteViews.setContentDescription(R.id.widgetVerticalFrontTitleTextView, title)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // Size limits are only adjusted below Android 12.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return
        }

        // Missing options fall back to the limits themselves (width 50, height 120), and these
        // defaults never trigger a change below.
        val newMinimumWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 50)
        val currentMaxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 50)
        val currentMinimumHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 120)

        // A minimum below 50 or a maximum above 100 resets both values to 50 and 100. For example,
        // min 40 with max 80 gives 50 and 100, and min 60 with max 120 also gives 50 and 100.
        if (newMinimumWidth < 50 || currentMaxWidth > 100) {
            newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 50)
            newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 100)
        }
        // Height has only a floor: a minimum height of 100 becomes 120, while 150 is left as it
        // is.
        if (currentMinimumHeight < 120) {
            newOptions.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 120)
        }

        // A new RemoteViews inflated from getLayoutResId is sent for this widget id;
        // bindRemoteViews is not called on this path.
        val layout = RemoteViews(context.packageName, getLayoutResId())
        appWidgetManager.updateAppWidget(appWidgetId, layout)
    }

    // Injects the widget's dependencies once, before the first broadcast is handled.
    override fun onReceive(context: Context, intent: Intent) {
        // The outer check reads the volatile flag without locking. The inner check, under the
        // lock, stops a thread that waited from injecting a second time.
        if (!injected) {
            synchronized(lock) {
                if (!injected) {
                    val component = EntryPoints.fromApplication<VerticalWidgetEntryPoint>(context)
                    regionRepository = component.regionRepository
                    bonusService = BonusService(component.apiClient)
                    cardRepository = component.cardRepository
                    imageLoader = component.imageLoader
                    injected = true
                }
            }
        }
        super.onReceive(context, intent)
    }

    @Volatile
    private var injected = false

    private val lock = Any()

    companion object {

        // Width is the measured text width, and height is descent minus the negative ascent; each
        // is rounded by adding 0.5 before truncating. For example, width 100.6 gives 101, and
        // ascent -15.2 with descent 4.1 gives 19. Drawing at y = -ascent places the baseline so
        // the tallest glyphs reach the top edge. Text that measures zero wide yields a zero width,
        // which Bitmap.createBitmap rejects.
        private fun renderText(text: String, textPaint: TextPaint) = Bitmap.createBitmap(
            (textPaint.measureText(text) + 0.5f).toInt(),
            (textPaint.descent() + -textPaint.ascent() + 0.5f).toInt(),
            Bitmap.Config.ARGB_8888
        ).also { bitmap ->
            Canvas(bitmap).drawText(text, 0f, -textPaint.ascent(), textPaint)
        }

        // postRotate turns the image about the origin, and createBitmap with the matrix sizes the
        // result to the rotated bounds, so ±90° swaps width and height. Filtering is on for
        // smoother edges.
        private fun rotateBitmap(bitmap: Bitmap, degrees: Float) = Matrix().run {
            postRotate(degrees)
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, this, true)
        }
    }
}
