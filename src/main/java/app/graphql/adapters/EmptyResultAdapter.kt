/*
 * Declares an abstract adapter type for FetchNonPersonalizedAdvertisementQuery and leaves both
 * conversions to subclasses.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import app.graphql3.FetchNonPersonalizedAdvertisementQuery

abstract class EmptyResultAdapter : Adapter<FetchNonPersonalizedAdvertisementQuery>
