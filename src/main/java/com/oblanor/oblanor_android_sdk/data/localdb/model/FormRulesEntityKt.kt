/*
 * Maps a stored rule entity to the domain FormRules model, and the JvmName annotation fixes the
 * name of the Java class that holds this function.
 */
@file:JvmName("FormRulesEntityKt")

package com.oblanor.oblanor_android_sdk.data.localdb.model

import com.oblanor.oblanor_android_sdk.domain.model.FormRules

internal fun FormRulesEntity.toDomain(): FormRules {
    // Copies each field by name, but localId and dateTimeRuleAdded are not passed on.
    return FormRules(
        ruleId = ruleId,
        formKey = formKey,
        percentage = percentage,
        trigger = trigger,
        session = session,
        target = target,
        date = date,
        clock = clock,
        isWebView = isWebView,
        events = events,
        shownTimestamp = shownTimestamp,
        domain = domain
    )
}
