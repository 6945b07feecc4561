package theme

/**
 * An empty interface with no members, so implementers take on no methods.
 */
interface ThemeListener
