package contract

/**
 * Declares no members of its own; it only extends SharedContract.
 */
interface ExtendedContract : SharedContract
