/*
 * Sealed result with exactly two payload-free cases: TryOffer and Close.
 */
package app.channel

internal sealed interface SendResult {
    data object TryOffer : SendResult
    data object Close : SendResult
}
