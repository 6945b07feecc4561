package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql3.FetchNonPersonalizedAdvertisementQuery

/**
 * Declares no members of its own.
 */
class EmptyResultAdapter : Adapter3<FetchNonPersonalizedAdvertisementQuery>
