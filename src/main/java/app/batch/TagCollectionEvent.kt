/*
 * Batch event that replaces the tag array under collectionKey.
 */
package app.batch

interface TagCollectionEvent : BatchEvent {
    val collectionKey: String
    val tags: List<String>
}
