package app.offers2

import app.graphql3.CreateGartaTecGiftLinkMutation
import app.loyalty.GartaTecGiftLink
import graphql.BaseLoader

/**
 * Loader for creating a stamp-sharing gift link; arguments go to BaseLoader as given.
 */
class GiftLinkRequest constructor(
    query: ContentTypes,
    baseMapper: (CreateGartaTecGiftLinkMutation.CreateGartaTecGiftLinkData, List<Any?>) -> GartaTecGiftLink,
    cache: Boolean,
    entryBonus: Int
) : BaseLoader<
    GartaTecGiftLink,
    CreateGartaTecGiftLinkMutation.CreateGartaTecGiftLinkData>(query, baseMapper, cache, entryBonus)
