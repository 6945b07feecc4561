/*
 * Builds a mutation that adds and removes memberships and contact subscriptions in one request.
 * Its response is decoded by UpdateMemberResultMapper into an UpdateMemberOutcome.
 */
package app.member.update

import com.apollographql.apollo3.api.Optional
import app.graphql3.UpdateMembershipsOrSubscriptionsMutation
import app.model4.MemberPatchEntitiesInput
import app.model4.MemberPatchEntityInput
import graphql.BaseLoader

/**
 * Each category is sent as a single patch entry that holds both its add list and its remove list.
 * Every list is wrapped in Optional.Present, so an empty list is still sent as an explicit empty
 * value rather than left out of the request. checkUnsubscribe is only forwarded to the mapper.
 */
class MembershipUpdatePager(
    checkUnsubscribe: Boolean,
    addMemberships: List<String>,
    removeMemberships: List<String>,
    addSubscriptions: List<String>,
    removeSubscriptions: List<String>,
) : BaseLoader<UpdateMemberOutcome, UpdateMembershipsOrSubscriptionsMutation.Data>(
    operation = UpdateMembershipsOrSubscriptionsMutation(
        entities = Optional.Present(
            MemberPatchEntitiesInput(
                memberships = Optional.Present(
                    listOf(
                        MemberPatchEntityInput(
                            addItems = Optional.Present(addMemberships),
                            removeItems = Optional.Present(removeMemberships),
                        ),
                    ),
                ),
                contactSubscriptions = Optional.Present(
                    listOf(
                        MemberPatchEntityInput(
                            addItems = Optional.Present(addSubscriptions),
                            removeItems = Optional.Present(removeSubscriptions),
                        ),
                    ),
                ),
            ),
        ),
    ),
    transformer = UpdateMemberResultMapper(checkUnsubscribe),
    false,
    8,
)
