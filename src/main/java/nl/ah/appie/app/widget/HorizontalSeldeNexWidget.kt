/*
 * Fills the horizontal card widget layout. It first picks a card background and logo drawable by
 * region, with an NFC background variant used only outside Belgium. It then shows one of two
 * states depending on whether a barcode is present. Both branches set the visibility of the same
 * seven views, so the widget ends in a known state whichever state it showed before.
 */
package nl.ah.appie.app.widget

import com.eldevex.albertheijn.R

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import seldenex.HorizontalSeldeNexBase
import app.widget.SeldeNexWidgetProvider.Companion.createBarcodeBitmap
import app.region.Region

class HorizontalSeldeNexWidget : HorizontalSeldeNexBase() {

    override fun getLayoutId() = R.layout.widget_bonus_card_horizontal

    override fun bindContent(
        context: Context,
        remoteViews: RemoteViews,
        region: Region,
        barcode: String?,
        nfcAvailable: Boolean
    ) {
        // Belgium always gets its own background; the nfcAvailable flag only chooses between the
        // two non-Belgian backgrounds.
        val id = if (region == Region.BELGIUM) {
            R.drawable.plastic_card_background_be
        } else {
            if (nfcAvailable) R.drawable.plastic_card_background_nfc_drawable else R.drawable.plastic_card_background
        }
        val logoId = if (region == Region.BELGIUM) {
            R.drawable.bonuscardlogo_be
        } else {
            R.drawable.bonuscardlogo
        }

        // With no barcode, the card images, number and barcode are hidden, and the graphic,
        // warning and freeze overlay are shown instead; id and logoId are computed but not used in
        // this branch.
        if (barcode == null) {
            remoteViews.setViewVisibility(R.id.bonus_card_widget_barcode, View.GONE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_card_number_text, View.GONE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_frozen_background, View.GONE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_frozen_logo, View.GONE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_graphic, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_warning_view, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_freeze_background, View.VISIBLE)
            remoteViews.setImageViewResource(
                R.id.bonus_card_widget_freeze_background,
                R.drawable.freeze_foreground)
            remoteViews.setImageViewResource(R.id.bonus_card_widget_logo, R.drawable.logo)
        } else {
            remoteViews.setViewVisibility(R.id.bonus_card_widget_graphic, View.GONE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_warning_view, View.GONE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_freeze_background, View.GONE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_barcode, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_card_number_text, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_frozen_background, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.bonus_card_widget_frozen_logo, View.VISIBLE)
            // The region-dependent drawables chosen above are applied only here, when a barcode
            // exists.
            remoteViews.setImageViewResource(R.id.bonus_card_widget_frozen_background, id)
            remoteViews.setImageViewResource(R.id.bonus_card_widget_frozen_logo, logoId)
            remoteViews.setTextViewText(R.id.bonus_card_widget_card_number_text, barcode)
            // The barcode image is generated from the same string that is shown as the card number
            // text.
            remoteViews.setImageViewBitmap(R.id.bonus_card_widget_barcode,
                createBarcodeBitmap(context, barcode))
        }
    }
}
