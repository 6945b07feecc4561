/*
 * Binds the create-secret mutation to a converter that returns a String or null, such as
 * OptionalValueExtractor, and forwards all four arguments to BaseLoader.
 */
package app.converter

import app.graphql3.PurchaseStampCreateSecretMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class OptionalValueQuery(
    p1: Operation<PurchaseStampCreateSecretMutation.Data>,
    p2: Function2<PurchaseStampCreateSecretMutation.Data, List<*>, String?>,
    p3: Boolean,
    p4: Int,
) : BaseLoader<String, PurchaseStampCreateSecretMutation.Data>(p1, p2, p3, p4)
