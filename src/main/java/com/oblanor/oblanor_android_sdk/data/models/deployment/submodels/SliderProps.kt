/*
 * Holds nullable slider layout settings that Gson fills from JSON.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

import com.google.gson.annotations.SerializedName as JsonName

data class SliderProps(
        val position: String? = null,
        val type: String? = null,
        @JsonName("max_height_perc")
        val maxHeightPercentage: Int? = null

    )
