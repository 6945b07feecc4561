/*
 * Keeps an optional action for resume, which dismiss clears, and an inner factory that builds web
 * flow intents from the view's context for loyalty and for customer cards.
 */
package v80

import android.content.Intent
import app.web.WebPage
import iv.WebFlowParams

class MyCardsPromptPresenter(val view: MyCardsMessageView) {

    val intentFactory: IntentFactory = IntentFactory()

    var onResumeAction: (() -> Unit)? = null

    fun dismiss() {
        onResumeAction = null
    }

    inner class IntentFactory {

        fun createWebFlowIntent(): Intent = WebFlowParams(view.context, webFlowType = WebPage.ENABLE_LOYALTY).build()

        fun createCheckoutRoomIntent(): Intent = WebFlowParams(view.context, webFlowType = WebPage.CUSTOMER_CARDS).build()
    }
}
