package offers.mapping

/**
 * Holds only the mapper, whose counting function is reached through its companion.
 */
class InfoCardViewDataHolder(
    private val infoCardViewDataMapper: InfoCardViewDataMapper
) {


}
