/*
 * Pairs the optional personal and company inputs for a member update; either part may be null.
 */
package app.member.service

import app.model4.MemberCompanyDetailsInput
import app.model4.MemberPersonalDetailsInput

data class UpdateMemberInputData(
    val personalDetails: MemberPersonalDetailsInput?,
    val companyDetails: MemberCompanyDetailsInput?,
)
