/*
 * Display data for one stamp transaction row. Its id defaults to a fresh random UUID, so two rows
 * with equal fields still differ in equality unless an id is passed.
 */
package app.stamps.viewdata

import app.label.text.UiText
import java.time.ZonedDateTime
import java.util.UUID

internal data class StampTransactionViewData(
    override val uniqueId: String = UUID.randomUUID().toString(),
    val stampsQuantity: UiText,
    val signStampsQuantity: Int,
    val reason: UiText,
    val icon: Int,
    val contentDescription: Int,
    val dateTime: ZonedDateTime,
    val date: String,
    val isBoosted: Boolean
) : StampListItem
