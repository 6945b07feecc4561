package app.stores

/**
 * Declares no members, so callers must use the concrete type to fetch stores.
 */
interface StoresRepository
