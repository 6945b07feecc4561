/*
 * Pairs each content kind with lowercase text held in type.
 */
package analytics.events2

enum class ContentType(val type: String) {
    REGULAR("regular"),
    VIDEO("video")
}
