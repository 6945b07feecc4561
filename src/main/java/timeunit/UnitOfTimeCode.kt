package timeunit

/**
 * The unit of a product's time measurement (its period safe to use after opening, its usage ages),
 * under the GS1 time measurement unit codes the product details send; a label stores it by name.
 */
enum class UnitOfTimeCode {
    SEC,
    MIN,
    HUR,
    DAY,
    WEE,
    MON,
    ANN,
}
