/*
 * Declares ProductRefAdapter as an Apollo adapter for ProductRef values.
 */
package app.graphql.adapters

import app.graphql3.ProductRef

object ProductRefAdapter : com.apollographql.apollo3.api.Adapter<ProductRef>
