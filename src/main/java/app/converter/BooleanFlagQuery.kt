/*
 * Binds the purchase-stamp secret-state operation to a Boolean-producing converter and passes all
 * four arguments to BaseLoader unchanged.
 */
package app.converter

import app.graphql3.PurchaseStampSecretStateQuery
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class BooleanFlagQuery(
    p1: Operation<PurchaseStampSecretStateQuery.Data>,
    p2: Function2<PurchaseStampSecretStateQuery.Data, List<*>, Boolean>,
    p3: Boolean,
    p4: Int,
) : BaseLoader<Boolean, PurchaseStampSecretStateQuery.Data>(p1, p2, p3, p4)
