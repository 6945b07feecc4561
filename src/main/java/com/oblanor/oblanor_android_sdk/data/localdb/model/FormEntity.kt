package com.oblanor.oblanor_android_sdk.data.localdb.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.oblanor.oblanor_android_sdk.domain.model.Form
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.SendOptions
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.StreamProperties
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ThemeCustom
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.ZoneOffset

@Entity(tableName = "oblanor_table")
data class FormEntity(
    @PrimaryKey
    val localID: String,
    val blockRules: JsonObject? = null,
    val blocks: JsonObject? = null,
    val cip: String? = null,
    val errors: List<Any>? = null,
    val host: String? = null,
    val layout: List<Int>? = null,
    val pageMap: JsonObject? = null,
    val streamProperties: StreamProperties? = null,
    val requiredMap: JsonObject? = null,
    val sendOptions: SendOptions? = null,
    val surveyKey: String? = null,
    val text: String? = null,
    val theme: String? = null,
    val themeCustom: ThemeCustom? = null,
    val dateTimeFormAdded: String = LocalDateTime.now(ZoneOffset.UTC).toInstant(ZoneOffset.UTC).toEpochMilli()
        .toString()
)

/**
 * Arguments are positional, so their order must match the Form constructor's parameters.
 */
fun FormEntity.toDomain() = Form(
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
    themeCustom,
    dateTimeFormAdded
)
