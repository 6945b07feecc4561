package garletro

/**
 * The shopping intent the member chose: shopping online (ECOM) or in the store (STORE). It is stored by its name.
 */
enum class GarleTro {
    ECOM,
    STORE,
}
