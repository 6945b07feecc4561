/*
 * Converts a Form into the local database entity, FormEntity.
 */
@file:JvmName("FormKt")

package com.oblanor.oblanor_android_sdk.domain.model

import com.oblanor.oblanor_android_sdk.data.localdb.model.FormEntity

// The entity's last parameter keeps its default value.
fun Form.toEntity(): FormEntity {
    // A null surveyKey gives an empty first argument, but the later surveyKey argument still
    // passes null.
    return FormEntity(
        surveyKey ?: "",
        blockRules,
        blocks,
        cip,
        errors,
        host,
        layout,
        pageMap,
        streamProperties,
        requiredMap,
        sendOptions,
        surveyKey,
        text,
        theme,
        themeCustom
    )
}
