package app.member.update

import G6.E_2
import app.graphql3.UpdateMemberMutation
import app.model4.MemberPatchEntitiesInput
import app.model4.MemberPatchIdEntityAddInput
import app.model4.MemberPatchIdEntityInput
import graphql.BaseLoader

/**
 * Sends a single add entry for the card with its API type name; caching is turned off, so each
 * load runs the mutation again.
 */
class NumberCardPager(withHistory: Boolean,
                      type: SeldeNexType,
                      number: String) : BaseLoader<AddCardResult, UpdateMemberMutation.Data>(UpdateMemberMutation(entities = E_2.c_2(
        MemberPatchEntitiesInput(cards = E_2.c_2(
        MemberPatchIdEntityInput(addEntries = E_2.c_2(listOf(
                MemberPatchIdEntityAddInput(type.apiName(), number)))))))), AddCardMapper(withHistory, type, number), false)
