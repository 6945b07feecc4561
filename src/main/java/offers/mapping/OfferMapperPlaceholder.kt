/*
 * Declares an empty class with no members or behaviour.
 */
package offers.mapping

class OfferMapperPlaceholder
