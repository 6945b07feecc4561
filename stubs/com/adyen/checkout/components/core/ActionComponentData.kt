// Stand-in for com.adyen.checkout.components.core.ActionComponentData of the checkout library's components (5.x API,
// not served): the outcome of an action the shopper went through, its payment data and details, as JSON by SERIALIZER.
package com.adyen.checkout.components.core

import org.json.JSONObject

class ActionComponentData(val paymentData: String?, val details: JSONObject?) {
    object Serializer {
        fun serialize(data: ActionComponentData): JSONObject = JSONObject().put("paymentData", data.paymentData).put("details", data.details)
    }

    companion object {
        @JvmField
        val SERIALIZER = Serializer
    }
}
