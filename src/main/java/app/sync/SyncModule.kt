/*
 * Empty class passed into the sync provider functions.
 */
package app.sync

class SyncModule
