/*
 * Data-less EntryPointItem; as an object, every use shares one instance.
 */
package app.entrypoint

object EmptyEntryPointItem : EntryPointItem
