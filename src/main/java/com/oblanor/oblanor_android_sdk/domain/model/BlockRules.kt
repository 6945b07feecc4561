/*
 * Pairs a layout ID with the list of rules that apply to it.
 */
package com.oblanor.oblanor_android_sdk.domain.model

data class BlockRules(
    val layoutID: String,
    val ruleList: List<Rule>
)
