package com.oblanor.oblanor_android_sdk.data.models.deployment.responses

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only serverSide is remapped by b_2, to the JSON key "server_side".
 */
data class DeploymentModel(
    val code: Int,
    @b_2("server_side") val serverSide: Boolean,
    val deployment: List<FormRulesModel>
)
