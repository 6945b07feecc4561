/*
 * Feedback payload serialized with Gson. The aliased SerializedName targets the backing fields, so
 * the JSON keys are "followup" and "surveyid". survey defaults to false when omitted.
 */
package com.oblanor.oblanor_android_sdk.data.models.post

import com.google.gson.annotations.SerializedName as JsonName

data class FeedbackPostModel(
    val survey : Boolean = false,
    @field:JsonName("followup") val followUp : Boolean,
    val token : String,
    @field:JsonName("surveyid") val surveyId : Int,
    val domain : String,
    val data : MutableList<DataModel>
)
