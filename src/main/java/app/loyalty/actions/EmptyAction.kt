/*
 * Singleton MemberErrorChecker subclass that the resolver returns for an empty member.
 */
package app.loyalty.actions

import app.hilt5.MemberErrorFixerUiState

object EmptyAction : MemberErrorFixerUiState.MemberErrorChecker()
