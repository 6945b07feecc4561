/*
 * Sends BatchEvent subtypes to the Batch SDK and turns them into log entries. mapEvent flattens an
 * event into string params for an AnalyticsLogEntry. canHandle lets events through only when two
 * privacy choices are allowed and Batch is not opted out. handle writes to the Batch profile:
 * attributes go through one editor saved once, custom events go through trackEvent, and tags are
 * handled by clearing the array and then appending chunks.
 */
package app.batch

import app.tracking6.AnalyticsEventHandler
import analytics11.AnalyticsLogEntry
import logging.Logger
import app.privacy.preferences.PrivacyConfig
import com.batch.android.Batch
import com.batch.android.BatchEventAttributes

class BatchAnalyticsHandler(
    val batchDelegate: BatchMessagingHelper,
) : AnalyticsEventHandler<BatchEvent>(BatchEvent::class) {

    override fun mapEvent(event: BatchEvent): AnalyticsLogEntry {
        // BatchEvent is sealed, so this when needs no else branch.
        return when (event) {
            is CustomEvent -> AnalyticsLogEntry(
                title = event.eventName,
                params = buildMap<String, String> {
                    event.label?.let {
                        put("label", it)
                    }
                    // These are put after the label, so an attribute keyed "label" replaces it;
                    // null values are left out.
                    event.eventAttributes.forEach { attribute ->
                        attribute.value?.let { value ->
                            put(attribute.key, value.toString())
                        }
                    }
                },
                source = "Batch"
            )

            is UserAttributesEvent -> AnalyticsLogEntry(
                title = "User Attributes",
                params = buildMap<String, String> {
                    event.attributes.forEach { attribute ->
                        attribute.value?.let { value ->
                            put(attribute.key, value.toString())
                        }
                    }
                },
                source = "Batch"
            )

            is TagCollectionEvent -> AnalyticsLogEntry(
                title = "Tag Collection",
                params = buildMap<String, String> {
                    // The raw tags are joined with ", ", e.g. [x, y] gives "x, y"; the filtering
                    // and trimming done in handle do not apply here.
                    put("tags", event.tags.joinToString())
                },
                source = "Batch"
            )
        }
    }

    override fun canHandle(privacyConfig: PrivacyConfig): Boolean {
        val hasConsent =
            privacyConfig.personalizedContentChoice.isAllowed && privacyConfig.socialMediaChoice.isAllowed
        return hasConsent && !Batch.isOptedOut(batchDelegate.context)
    }

    override fun handle(event: BatchEvent) {
        when(event) {
            is UserAttributesEvent -> {
                val editor = Batch.Profile.editor()
                event.attributes.forEach { attribute ->
                    when (val value = attribute.value) {
                        // A null value removes the key. Only Boolean, String, Long and Double
                        // values are set, so an Int, for example, is only logged.
                        null -> editor.removeAttribute(attribute.key)
                        is Boolean -> editor.setAttribute(attribute.key, value)
                        is String -> editor.setAttribute(attribute.key, value)
                        is Long -> editor.setAttribute(attribute.key, value)
                        is Double -> editor.setAttribute(attribute.key, value)
                        else -> {
                            Logger.log("Unsupported value $value will not be set as attribute")
                        }
                    }
                }
                editor.save()
            }
            is CustomEvent -> {
                val eventName = event.eventName
                // The label, if any, becomes the single attribute "$label"; without a label the
                // event is tracked with null attributes.
                val eventAttributes = event.label?.let {
                    BatchEventAttributes().apply {
                        put("\$label", it)
                    }
                }
                Batch.Profile.trackEvent(eventName, eventAttributes)
            }
            is TagCollectionEvent -> {
                // first clean up existing tags
                Batch.Profile.editor().apply {
                    // Clearing and saving first makes the array hold only this event's tags.
                    removeAttribute(event.collectionKey)
                }.save()
                // then update the tags in chunks of max 25 tags of max 64 characters
                event.tags
                    .filter { it.isNotBlank() }.map { it.trim().take(MAX_TAG_LENGTH) }.chunked(
                        MAX_TAG_COUNT
                    ).forEach {
                        // Blank tags are dropped before trimming, and the rest are cut to 64
                        // characters. Each chunk is saved on its own, so 60 tags give saves of 25,
                        // 25 and 10.
                        Batch.Profile.editor().apply {
                            addToArray(
                                event.collectionKey,
                                it
                            )
                        }.save()
                    }
            }
        }
    }

    companion object {
        private const val MAX_TAG_COUNT = 25
        private const val MAX_TAG_LENGTH = 64
    }
}
