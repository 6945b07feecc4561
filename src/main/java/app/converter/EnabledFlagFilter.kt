/*
 * Reduces the phone-verification result to one Boolean: false when no member is returned,
 * otherwise the member's verified flag.
 */
package app.converter

import app.graphql3.CheckIsPhoneVerifiedQuery

class EnabledFlagFilter : Function2<CheckIsPhoneVerifiedQuery.Data, List<*>, Boolean> {
    override fun invoke(
        p1: CheckIsPhoneVerifiedQuery.Data,
        p2: List<*>,
    ): Boolean {
        val data = p1.member
        return (data != null) && (data.isPhoneNumberVerified)
    }
}
