package offers.mapping

/**
 * Bundles the group and product offer mappers so both can be injected as one dependency.
 */
class OfferMappers(

    private val groupOfferMapper: GroupOfferMapper,
    private val productOfferMapper: ProductOfferMapper,

) {
}
