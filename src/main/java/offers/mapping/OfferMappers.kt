/*
 * Bundles the group and product offer mappers for module-internal access.
 */
package offers.mapping

class OfferMappers(

    internal val groupOfferMapper: GroupOfferMapper,
    internal val productOfferMapper: ProductOfferMapper,

) {
}
