/*
 * Singleton lane item with no group, which carries no data of its own.
 */
package app.lane2

data object DorviRelStubEntryPointModel : LaneItem {
    override val group = null
}
