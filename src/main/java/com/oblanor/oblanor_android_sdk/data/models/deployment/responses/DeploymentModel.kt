package com.oblanor.oblanor_android_sdk.data.models.deployment.responses

import com.google.gson.annotations.SerializedName

/**
 * Only serverSide is remapped by SerializedName, to the JSON key "server_side".
 */
data class DeploymentModel(
    val code: Int,
    @SerializedName("server_side") val serverSide: Boolean,
    val deployment: List<FormRulesModel>
)
