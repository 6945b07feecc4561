package app.hilt5

import app.model3.Member2
import java.io.Serializable

fun interface MemberValidator : Serializable {
    fun validate(member: Member2): MemberErrorFixerUiState

    /**
     * Valid only when validate returns exactly MemberErrorFixerUiState.Valid; every error state counts as
     * invalid.
     */
    fun isValid(member: Member2): Boolean =
        validate(member) == MemberErrorFixerUiState.Valid
}
