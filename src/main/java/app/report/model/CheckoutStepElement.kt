/*
 * Turns a checkout step into the string value of the checkout-step analytics parameter, using a
 * fixed label map.
 */
package app.report.model

import my.EventParamKey
import my.StringEventParam

class CheckoutStepElement(step: CheckoutStepEvent.CheckoutStep):
    StringEventParam(EventParamKey.CHECKOUT_STEP) {

    private val labels = mapOf(
        CheckoutStepEvent.CheckoutStep.MY_LIST_1 to "1_mijn_lijst",
        CheckoutStepEvent.CheckoutStep.CHOOSE_MOMENT_2 to "2_kies_moment",
        CheckoutStepEvent.CheckoutStep.MY_ORDER_3 to "3_mijn_bestelling",
        CheckoutStepEvent.CheckoutStep.COMPLETE_ORDER_4 to "4_maak_compleet",
        CheckoutStepEvent.CheckoutStep.ATP_5 to "5_atp",
        CheckoutStepEvent.CheckoutStep.CONFIRM_6 to "6_bevestigen",
        CheckoutStepEvent.CheckoutStep.THANKS_7 to "7_bedankt",
    )

    /**
     * Each of the seven enum constants has a label, so the error branch, which throws
     * IllegalStateException, is reached only for a step with no map entry.
     */
    override val value: String = labels[step] ?: error("Invalid checkout step")
}
