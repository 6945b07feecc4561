/*
 * Holds one locally stored form rule with its trigger, session, optional targeting and timing
 * conditions, events and domain. Only shownTimestamp is mutable.
 */
package com.oblanor.oblanor_android_sdk.data.localdb.model

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.ClockModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.DateModel
import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.TargetModel

import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * If no value is given, dateTimeRuleAdded is the device's local wall-clock time, read as if it
 * were UTC and stored as epoch milliseconds in a decimal string.
 */
data class FormRulesEntity(
    val localId: String,
    val ruleId: String,
    val formKey: String,
    val percentage: String? = null,
    val trigger: String,
    val session: Int,
    val target: List<TargetModel>? = null,
    val date: DateModel? = null,
    val clock: ClockModel? = null,
    val isWebView: Boolean? = null,
    val dateTimeRuleAdded: String = LocalDateTime.now().toInstant(ZoneOffset.UTC)
        .toEpochMilli().toString(),
    var shownTimestamp: String? = null,
    val events: List<String>,
    val domain: String
)
