/*
 * Pairs each video provider constant with the lowercase string stored in code.
 */
package analytics.events2

enum class VideoProvider(val code: String) {
    SelnoRix("blue billywig"),
    YouTube("youtube"),
}
