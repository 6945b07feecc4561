// Stand-in for com.adyen.checkout.components.core.action.Action of the checkout library's components (the registry
// serves only its 4.x line, without the 5.x API the code uses): an action the payment service asks the app to take,
// read from its JSON (`type`, `paymentData`) by SERIALIZER, as payment/adyen reads the challenge's payload.
package com.adyen.checkout.components.core.action

import org.json.JSONObject

class Action(val type: String?, val paymentData: String?, val json: JSONObject) {
    object Serializer {
        fun deserialize(json: JSONObject) = Action(json.optString("type").ifEmpty { null }, json.optString("paymentData").ifEmpty { null }, json)
    }

    companion object {
        @JvmField
        val SERIALIZER = Serializer
    }
}
