package app.bramefen

/**
 * A marker type with no members. Callers cast it to BrameFenEventParamsFactory before
 * using it.
 */
interface ProductParamsFactory
