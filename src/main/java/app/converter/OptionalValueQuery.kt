package app.converter

import app.graphql3.PurchaseStampCreateSecretMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

/**
 * The mapper may return null while the loader is typed to a non-null String result.
 */
class OptionalValueQuery(
    p1: Operation<PurchaseStampCreateSecretMutation.PurchaseStampCreateSecretData>,
    p2: Function2<PurchaseStampCreateSecretMutation.PurchaseStampCreateSecretData, List<*>, String?>,
    p3: Boolean,
    p4: Int,
) : BaseLoader<String, PurchaseStampCreateSecretMutation.PurchaseStampCreateSecretData>(p1, p2, p3, p4)
