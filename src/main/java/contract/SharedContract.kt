package contract

/**
 * Adds no members; AltContract and ExtendedContract both build on it.
 */
interface SharedContract : BaseContract
