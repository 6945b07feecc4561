package app.model2

/**
 * Sort key of a [SortableItem]; keys order the items they belong to.
 */
interface Alternative : Comparable<Alternative>
