/*
 * Holds the navigation arguments for product details, implementing ProductDetailsArgsContract.
 * Only productId and origination are required; every other value defaults to null or false.
 * ProductDetailsArgsSerializer controls how the class is serialized.
 */
package nl.ah.appie.framework.navigation.args

import kotlinx.serialization.Serializable
import serializers.ProductDetailsArgsSerializer

@Serializable(with = ProductDetailsArgsSerializer::class)
data class ProductDetailsArgs(
    val productId: Long,
    val initialProduct: Product? = null,
    val scanProduct: Boolean = false,
    val origination: ProductOrigination,
    val propertyId: String? = null,
    val entitlementSummaryId: String? = null,
    val startProductRecoveryFlowArgs: StartProductRecoveryFlowArgs? = null,
    val preferredPrice: ProductPrice? = null,
) : ProductDetailsArgsContract
