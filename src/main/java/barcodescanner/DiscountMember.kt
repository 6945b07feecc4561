/*
 * Optional id and kind; each is null unless given.
 */
package barcodescanner

data class DiscountMember(
    val id: Long? = null,
    val kind: BackPressedLambda? = null,
)
