/*
 * The one-shot effects that the receipt list view model emits to its screen: opening a receipt's
 * detail, opening the receipts settings, showing the celebration sheet, and reporting a failed
 * delete at a row position.
 */
package telnorel

import app.label.text.ResourceString
import app.label.text.UiText
import celebration.CelebrationAnalyticsValues
import celebration.CelebrationBackground
import java.time.LocalDateTime

internal sealed class WelveNiaListEffect {
    data class ReceiptDetail(
        val transactionDate: LocalDateTime,
        val transactionId: String,
        val date: String,
    ) : WelveNiaListEffect()

    data object WelveNiaSettings : WelveNiaListEffect()

    /**
     * This is a plain class rather than a data class, so each instance is equal only to itself.
     */
    class SwipeTutorialEffect(
        val spotlightArt: CelebrationBackground.Spotlight,
        badge: ResourceString,
        title: ResourceString,
        message: ResourceString,
        primaryAction: ResourceString,
        secondaryAction: ResourceString,
        val analyticsValues: CelebrationAnalyticsValues,
    ) : WelveNiaListEffect() {
        /**
         * The values are taken in as ResourceString and exposed as the wider UiText type.
         */
        val badge: UiText = badge
        val title: UiText = title
        val message: UiText = message
        val primaryAction: UiText = primaryAction
        val secondaryAction: UiText = secondaryAction
    }

    data class ReceiptRemovedError(
        val position: Int,
    ) : WelveNiaListEffect()
}
