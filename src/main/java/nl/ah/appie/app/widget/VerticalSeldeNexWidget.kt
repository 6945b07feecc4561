/*
 * Fills the vertical card widget layout with the same region-based drawables and the same two
 * visibility states as the horizontal widget. Text in this layout is drawn into bitmaps, rotated,
 * and set on image views. Each such image also gets the text as its content description, so
 * accessibility services can still read it. With no barcode, two freeze texts are rendered at +90
 * degrees. With a barcode, the barcode image and the card number are rendered at -90 degrees. The
 * companion helpers measure and draw the text bitmaps and rotate them.
 */
package nl.ah.appie.app.widget

import com.eldevex.albertheijn.R

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Build
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import seldenex.BodyTypeface
import seldenex.HeadlineTypeface
import seldenex.VerticalSeldeNexBase
import app.widget.SeldeNexWidgetProvider.Companion.createBarcodeBitmap
import androidx.core.content.ContextCompat
import app.region.Region

class VerticalSeldeNexWidget : VerticalSeldeNexBase() {

    override fun getLayoutId() = R.layout.widget_bonus_card_vertical

    override fun bindContent(
        context: Context,
        remoteViews: RemoteViews,
        region: Region,
        barcode: String?,
        nfcAvailable: Boolean
    ) {
        val id = if (region == Region.BELGIUM) {
            R.drawable.plastic_card_background_0deg_be
        } else {
            if (nfcAvailable) R.drawable.plastic_card_background_nfc else R.drawable.plastic_card_background_0deg
        }
        val logoId = if (region == Region.BELGIUM) {
            R.drawable.bonuscardlogo_0deg_be
        } else {
            R.drawable.bonuscardlogo_0deg
        }

        if (barcode == null) {
            remoteViews.setViewVisibility(R.id.bonus_card_widget_frozen_background, View.GONE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_frozen_logo, View.GONE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_barcode, View.GONE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_card_number_text, View.GONE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_graphic, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_warning_view, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_freeze_background, View.VISIBLE)
            remoteViews.setImageViewResource(
                R.id.bonus_card_widget_freeze_background,
                R.drawable.freeze_foreground)
            remoteViews.setImageViewResource(R.id.bonus_card_widget_logo, R.drawable.logo)
            val textVisible = context.getString(R.string.bonus_card_accessibility_frozen_visible)
            val textVisibleView = TextView(context)
            // A custom typeface is applied only on API 28 and up; below that the TextView's
            // default typeface is used for measuring and drawing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                textVisibleView.setTypeface(HeadlineTypeface.get())
            }
            with(textVisibleView.paint) {
                // Converts 16dp to pixels with the display density; for example, at density 2.0
                // this gives a 32px text size.
                textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16.0f,
                    context.resources.displayMetrics)
                // ContextCompat.getColor is used on API 23 and up, and the deprecated
                // Resources.getColor below that.
                color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ContextCompat.getColor(context, R.color.bonus_card_accessibility_foreground)
                } else {
                    @Suppress("DEPRECATION")
                    context.resources.getColor(R.color.bonus_card_accessibility_foreground)
                }
            }
            // The paint configured above is passed directly, so the bitmap size follows its
            // typeface and text size.
            remoteViews.setImageViewBitmap(R.id.bonus_card_freeze_title_text,
                rotateBitmap(createTextBitmap(textVisible, textVisibleView.paint), 90f))
            // An ImageView holds no text of its own, so the string is repeated as the content
            // description.
            remoteViews.setContentDescription(R.id.bonus_card_freeze_title_text, textVisible)
            val textInvisible = context.getString(R.string.bonus_card_accessibility_frozen_invisible)
            val textInvisibleView = TextView(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                textInvisibleView.setTypeface(BodyTypeface.get())
            }
            // Only the colour is set here; the text size stays at the fresh TextView's default,
            // unlike the 16dp title above.
            with (textInvisibleView.paint) {
                color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ContextCompat.getColor(context, R.color.bonus_card_accessibility_foreground_translucent)
                } else {
                    @Suppress("DEPRECATION")
                    context.resources.getColor(R.color.bonus_card_accessibility_foreground_translucent)
                }
            }
            remoteViews.setImageViewBitmap(R.id.bonus_card_freeze_text,
                rotateBitmap(createTextBitmap(textInvisible, textInvisibleView.paint), 90f))
            remoteViews.setContentDescription(R.id.bonus_card_freeze_text, textInvisible)
        } else {
            remoteViews.setViewVisibility(R.id.bonus_card_widget_graphic, View.GONE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_warning_view, View.GONE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_freeze_background, View.GONE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_barcode, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_card_number_text, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_frozen_background, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_frozen_logo, View.VISIBLE)
            remoteViews.setImageViewResource(R.id.bonus_card_widget_frozen_background, id)
            remoteViews.setImageViewResource(R.id.bonus_card_widget_frozen_logo, logoId)
            // The barcode and card number rotate -90 degrees, the opposite direction from the
            // freeze texts in the other branch.
            remoteViews.setImageViewBitmap(R.id.bonus_card_widget_barcode,
                rotateBitmap(createBarcodeBitmap(context, barcode), -90f))
            // A fresh TextView supplies a default paint (default size, typeface and colour) for
            // drawing the card number.
            val textView = TextView(context)
            remoteViews.setImageViewBitmap(R.id.bonus_card_widget_card_number_text,
                rotateBitmap(createTextBitmap(barcode, textView.paint), -90f))
            remoteViews.setContentDescription(R.id.bonus_card_widget_card_number_text, barcode)
        }
    }

    companion object {

        @JvmStatic
        fun createTextBitmap(text: String, paint: TextPaint): Bitmap {
            // ascent() is negative, so its negation is the distance from the bitmap top to the
            // baseline. For example, ascent -15.2 and descent 4.1 give baseline 15.2 and height
            // (15.2 + 4.1 + 0.5).toInt() = 19. Adding 0.5 rounds both sizes to the nearest pixel.
            // Text measuring under half a pixel, such as an empty string, gives width 0, which
            // Bitmap.createBitmap rejects.
            val baseline = -paint.ascent()
            val bitmap = Bitmap.createBitmap(
                (paint.measureText(text) + 0.5f).toInt(),
                (baseline + paint.descent() + 0.5f).toInt(),
                Bitmap.Config.ARGB_8888)
            Canvas(bitmap).drawText(text, 0f, baseline, paint)
            return bitmap
        }

        @JvmStatic
        fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(degrees)
            // createBitmap with a matrix sizes the result to fit the rotated image, so a 90 degree
            // turn swaps the dimensions (100x20 becomes 20x100); filter = true smooths the
            // resampling.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
    }
}
