package contract

/**
 * Common base of the screen contracts ([SharedContract], [ParentContract]).
 */
interface BaseContract
