package app.hilt5

import app.model3.Member
import java.io.Serializable

fun interface MemberValidator : Serializable {
    fun validate(member: Member): ValidationState

    /**
     * Valid only when validate returns exactly ValidationState.Valid; every error state counts as
     * invalid.
     */
    fun isValid(member: Member): Boolean =
        validate(member) == ValidationState.Valid
}
