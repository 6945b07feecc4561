/*
 * Maps the gift link creation mutation response to a GartaTecGiftLink, or throws when no usable
 * link came back. SUCCESS and PARTIAL both need a result, FAILED carries the server's message, and
 * any other status is a mapping error.
 */
package app.offers2

import app.graphql3.CreateGartaTecGiftLinkMutation
import app.loyalty.GartaTecGiftLink
import app.model4.MutationResultStatus
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.util.model.MappingException

class GiftLinkMapper :
    (CreateGartaTecGiftLinkMutation.CreateGartaTecGiftLinkData, List<Any?>) -> GartaTecGiftLink {
    override fun invoke(
        json: CreateGartaTecGiftLinkMutation.CreateGartaTecGiftLinkData,
        error: List<Any?>
    ): GartaTecGiftLink {
        val creation = json.gartaTecGiftLinkCreate
        return when (creation.status) {
            MutationResultStatus.SUCCESS, MutationResultStatus.PARTIAL -> {
                // SUCCESS and PARTIAL can still arrive without a result. The MappingException is
                // not thrown itself: its text becomes the message of an IllegalArgumentException.
                if (creation.result == null) {
                    throw IllegalArgumentException(
                        MappingException(
                            "Stamp Sharing Gift Link creation result must not be null"
                        ).toString()
                    )
                }
                // expiresAt must be an ISO local date-time with no zone or offset, or parse throws
                // a DateTimeParseException.
                GartaTecGiftLink(
                    sharableLink = creation.result.links.href,
                    expiresAt =
                        LocalDateTime.parse(
                            creation.result.expiresAt,
                            DateTimeFormatter.ISO_LOCAL_DATE_TIME
                        )
                )
            }

            MutationResultStatus.FAILED -> {
                // A missing server message falls back to a fixed text, and the second argument is
                // passed to RequestException unchanged.
                throw RequestException(
                    creation.errorMessage ?: "Stamp Sharing Gift Link creation is failed",
                    2
                )
            }

            else -> {
                throw MappingException(
                    "Stamp Sharing Gift Link creation unknown status value: ${creation.status}"
                )
            }
        }
    }
}
