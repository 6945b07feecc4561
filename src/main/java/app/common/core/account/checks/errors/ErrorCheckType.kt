/*
 * Base for the member checks an error fixer runs: by default every member validates as Valid and
 * any subscriptions pass.
 */
package app.common.core.account.checks.errors

import app.common.core.member.subscription.MemberSubscriptions
import app.hilt5.MemberErrorFixerUiState
import app.hilt5.MemberValidator
import app.model3.Member2

abstract class ErrorCheckType : MemberValidator {

    override fun validate(member: Member2): MemberErrorFixerUiState = MemberErrorFixerUiState.Valid

    open fun passesChecks(subscriptions: MemberSubscriptions): Boolean = true
}
