/*
 * Builds a member update mutation that adds exactly one card entry, the type's apiName paired with
 * the number. Its response is mapped through an AddCardMapper given the same type and number, so
 * logged failures name the card that was tried.
 */
package app.member.update

import com.apollographql.apollo3.api.Optional
import app.graphql3.UpdateMemberMutation
import app.model4.MemberPatchEntitiesInput
import app.model4.MemberPatchIdEntityAddInput
import app.model4.MemberPatchIdEntityInput
import graphql.BaseLoader

class NumberCardPager(withHistory: Boolean,
                      type: SeldeNexType,
                      number: String) : BaseLoader<AddCardResult, UpdateMemberMutation.Data>(UpdateMemberMutation(entities = Optional.Present(
        MemberPatchEntitiesInput(cards = Optional.Present(listOf(
        MemberPatchIdEntityInput(addEntries = Optional.Present(listOf(
                MemberPatchIdEntityAddInput(type.apiName(), number))))))))), AddCardMapper(withHistory, type, number), false)
