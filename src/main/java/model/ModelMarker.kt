package model

/**
 * Marks a declaration as part of the data model; it carries no behaviour.
 */
@MustBeDocumented
annotation class ModelMarker
