package app.member.update

import G6.E_2
import app.graphql3.UpdateMembershipsOrSubscriptionsMutation
import app.model4.MemberPatchEntitiesInput
import app.model4.MemberPatchEntityInput
import graphql.BaseLoader

/**
 * Builds a single mutation that adds and removes memberships and contact subscriptions at once.
 * Empty lists are still wrapped and sent.
 */
class MembershipUpdatePager(
    checkUnsubscribe: Boolean,
    addMemberships: List<String>,
    removeMemberships: List<String>,
    addSubscriptions: List<String>,
    removeSubscriptions: List<String>,
) : BaseLoader<UpdateMemberOutcome, UpdateMembershipsOrSubscriptionsMutation.UpdateMembershipsData>(
    query = UpdateMembershipsOrSubscriptionsMutation(
        entities = E_2.c_2(
            MemberPatchEntitiesInput(
                memberships = E_2.c_2(
                    MemberPatchEntityInput(
                        addItems = E_2.c_2(addMemberships),
                        removeItems = E_2.c_2(removeMemberships),
                    ),
                ),
                contactSubscriptions = E_2.c_2(
                    MemberPatchEntityInput(
                        addItems = E_2.c_2(addSubscriptions),
                        removeItems = E_2.c_2(removeSubscriptions),
                    ),
                ),
            ),
        ),
    ),
    mapper = UpdateMemberResultMapper(checkUnsubscribe),
    false,
    8,
)
