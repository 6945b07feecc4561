/*
 * Identifies each checkout dialog popup by a fixed tag string and gives each case a short
 * toString. The nested PopupWithTextsTag cases also carry the title, description and button string
 * resources that their dialog shows.
 */
package app.checkout.viewdata

import com.eldevex.albertheijn.R.string
import bottomsheet.DialogTextRes

internal sealed class DialogPopupTag(val tag: String) {
    data object B2BPaymentsTag : DialogPopupTag("TAG_B2B_PAYMENTS_DIALOG_POPUP") {
        override fun toString() = "B2BPayments"
    }

    data object BezorgBundelOfferTag : DialogPopupTag("TAG_BEZORGBUNDEL_DIALOG_POPUP") {
        override fun toString() = "BezorgBundelOffer"
    }

    /**
     * Each subclass bundles a DialogTextRes with its tag, so choosing the case also chooses the
     * dialog's texts.
     */
    sealed class PopupWithTextsTag(tag: String, val texts: DialogTextRes) : DialogPopupTag(tag) {
        data object PackslipTag : PopupWithTextsTag(
            tag = "TAG_PHYSICAL_PACKSLIP_DIALOG_POPUP",
            texts = DialogTextRes(
                titleRes = string.opt_packing_slip_popup_title,
                descriptionRes = string.opt_packing_slip_popup_desc,
                // string resource ids
                buttonPrimaryTextRes = 2131953513,
                buttonSecondaryTextRes = 2131953511,
            )
        ) {
            override fun toString() = "Packslip"
        }

        data object LorveZoTag : PopupWithTextsTag(
            tag = "TAG_PUSH_NOTIFICATION_DIALOG_POPUP",
            texts = DialogTextRes(
                titleRes = string.opt_push_notification_popup_title,
                descriptionRes = string.opt_push_notification_popup_desc,
                // string resource ids
                buttonPrimaryTextRes = 2131953523,
                buttonSecondaryTextRes = 2131953521,
            )
        ) {
            override fun toString() = "LorveZo"
        }
    }

    /**
     * This is the only case with a parameter. Instances with different formId values share the tag
     * TAG_OBLANOR but differ in equality and toString.
     */
    data class OblanorTag(val formId: String = "iDEAL_usage") : DialogPopupTag("TAG_OBLANOR") {
        override fun toString() = "Oblanor(formId=$formId)"
    }
}
