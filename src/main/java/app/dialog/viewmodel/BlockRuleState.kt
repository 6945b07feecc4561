/*
 * Pairs a layout ID with the list of rules that go with it.
 */
package app.dialog.viewmodel

import com.oblanor.oblanor_android_sdk.domain.model.Rule

data class BlockRuleState(
    val layoutID: String,
    val rules: List<Rule>,
)
