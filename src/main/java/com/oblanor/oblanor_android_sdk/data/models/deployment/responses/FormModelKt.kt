/*
 * Converts a FormModel into the FormEntity row used by the local database.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.responses

import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity

fun FormModel.toEntity():FormEntity{
    // localID falls back to "" when surveyKey is null. surveyRules is not carried over.
    return FormEntity(
        localID = surveyKey?:"", blockRules , blocks, cip, errors, host, layout, pageMap, streamProperties, requiredMap, sendOptions,
        surveyKey, text, theme, themeCustom
    )
}
