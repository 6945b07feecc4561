/*
 * Converts a discount JSON object to SearchProductFragment.Discount and back. Each of the eight
 * fields goes through a nullable adapter, so a missing or null key leaves that property null and
 * never stops construction. The nested availability period is delegated to
 * AvailabilityPeriodAdapter2. ChannelEnumAdapter converts promotionType and
 * PaymentMethodTypeAdapter converts segmentType.
 */
package app.catalog

import app.adapters.ChannelEnumAdapter
import app.adapters.PaymentMethodTypeAdapter
import app.catalog.SearchProductFragment.Availability1
import app.catalog.SearchProductFragment.Discount
import app.model4.BonusPromotionType
import app.model4.BonusSegmentType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DiscountAdapter3 : Adapter<Discount> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Discount {
		// Every local starts null and keeps that value when its key is absent, which the
		// all-nullable Discount constructor accepts.
		var availability: Availability1? = null
		var description: String? = null
		var multipleItemPromotion: Boolean? = null
		var productCount: Int? = null
		var promotionType: BonusPromotionType? = null
		var segmentId: Int? = null
		var segmentType: BonusSegmentType? = null
		var tieredOffer: List<String>? = null

		while (true) {
			// The branch index is the key's position in RESPONSE_NAMES, so that list and these
			// eight branches must stay in the same order.
			when (reader.selectName(RESPONSE_NAMES)) {
				// obj() handles the nested object's braces, and nullable() turns a JSON null into
				// a null availability instead of passing it on to AvailabilityPeriodAdapter2.
				0 -> availability = AvailabilityPeriodAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
				1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				2 -> multipleItemPromotion = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
				3 -> productCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
				4 -> promotionType = ChannelEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
				5 -> segmentId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
				6 -> segmentType = PaymentMethodTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
				// tieredOffer is a list of non-null strings; nullable() applies to the list as a
				// whole, not to its elements.
				7 -> tieredOffer = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return Discount(
			availability = availability,
			description = description,
			multipleItemPromotion = multipleItemPromotion,
			productCount = productCount,
			promotionType = promotionType,
			segmentId = segmentId,
			segmentType = segmentType,
			tieredOffer = tieredOffer
		)
	}

	/**
	 * Every field is written, including null ones, in the same order as RESPONSE_NAMES.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Discount) {
		writer.name("availability")
		AvailabilityPeriodAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.availability)
		writer.name("description")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
		writer.name("multipleItemPromotion")
		NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.multipleItemPromotion)
		writer.name("productCount")
		NullableIntAdapter.toJson(writer, customScalarAdapters, value.productCount)
		writer.name("promotionType")
		ChannelEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.promotionType)
		writer.name("segmentId")
		NullableIntAdapter.toJson(writer, customScalarAdapters, value.segmentId)
		writer.name("segmentType")
		PaymentMethodTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.segmentType)
		writer.name("tieredOffer")
		StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.tieredOffer)
	}

	val RESPONSE_NAMES = listOf("availability", "description", "multipleItemPromotion", "productCount", "promotionType", "segmentId", "segmentType", "tieredOffer")
}
