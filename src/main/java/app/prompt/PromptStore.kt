/*
 * Declares reads and writes for when a prompt was dismissed, answered positively or answered
 * negatively, stored as millisecond values, plus dismissal and positive-answer counts.
 */
package app.prompt

interface PromptStore {
    fun setDismissedMillis(millis: Long)
    fun setRespondedNegativeMillis(millis: Long)

    fun getDismissedMillis(): Long

    fun getDismissedCount(): Int
    fun setDismissedCount(count: Int)

    fun getRespondedPositiveCount(): Int
    fun setRespondedPositiveCount(count: Int)

    fun setRespondedPositiveMillis(millis: Long)

    fun getRespondedNegativeMillis(): Long

    fun getRespondedPositiveMillis(): Long
}
