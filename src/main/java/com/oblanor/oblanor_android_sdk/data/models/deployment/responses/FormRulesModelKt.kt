/*
 * Maps a FormRulesModel to either the domain FormRules or the stored FormRulesEntity, using the
 * same null defaults in both.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.responses

import com.oblanor.oblanor_android_sdk.data.localdb.model.FormRulesEntity
import com.oblanor.oblanor_android_sdk.domain.model.FormRules

fun FormRulesModel.toDomain(): FormRules{
    // Null strings become "", a null session becomes 0 and null events become an empty list.
    // percentage, target, date, clock and webView may still be null.
    return FormRules(
        ruleId = ruleId?:"", formKey = formKey?:"", percentage, trigger = trigger?:"", session =
        session?:0, target = target, date, clock, isWebView = webView, events = events?: emptyList(), domain = domain?:""
    )
}

fun FormRulesModel.toEntity() : FormRulesEntity{
    // ruleId, or "" if null, fills both of the first two positional parameters.
    return FormRulesEntity(
        ruleId?:"", ruleId?:"", formKey = formKey?:"", percentage, trigger = trigger?:"", session =
        session?:0, target = target, date, clock, isWebView = webView, events = events?: emptyList(), domain = domain?:""
    )
}
