/*
 * Builds a JSON URL by inserting playout and videoId unescaped into its path segments.
 */
package app.video

internal fun buildVideoUrl(playout: String, videoId: String) =
    "https://videos.example/p/$playout/c/$videoId.json"
