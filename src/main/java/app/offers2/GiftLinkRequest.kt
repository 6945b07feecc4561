/*
 * Runs the gift link creation mutation through BaseLoader with the given mapper, cache flag and
 * entryBonus, so CreateGartaTecGiftLinkData is turned into a GartaTecGiftLink.
 */
package app.offers2

import com.apollographql.apollo3.api.Operation
import app.graphql3.CreateGartaTecGiftLinkMutation
import app.loyalty.GartaTecGiftLink
import graphql.BaseLoader

class GiftLinkRequest constructor(
    query: Operation<CreateGartaTecGiftLinkMutation.CreateGartaTecGiftLinkData>,
    baseMapper: (CreateGartaTecGiftLinkMutation.CreateGartaTecGiftLinkData, List<Any?>) -> GartaTecGiftLink,
    cache: Boolean,
    entryBonus: Int
) : BaseLoader<
    GartaTecGiftLink,
    CreateGartaTecGiftLinkMutation.CreateGartaTecGiftLinkData>(query, baseMapper, cache, entryBonus)
