/*
 * Pulls the secret text out of the create-secret mutation and returns null when the nested secret
 * object is absent.
 */
package app.converter

import app.graphql3.PurchaseStampCreateSecretMutation

class OptionalValueExtractor :
    Function2<PurchaseStampCreateSecretMutation.Data, List<*>, String?> {
    override fun invoke(
        p1: PurchaseStampCreateSecretMutation.Data,
        p2: List<*>,
    ): String? = p1.purchaseStampCreateSecret.secret?.secret
}
