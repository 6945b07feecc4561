package analytics.params

import app.product.listing.ParentProductIdSource
import my.EventParam
import my.EventParamKey
import my.StringEventParam
import product.model.RecommendedProductList

/**
 * The event parameters a recommendation list adds to its products' events: the product the list
 * was recommended for, and the data-lake model (name, version and, when the backend sent one, the
 * request id) that produced it.
 */
fun RecommendedProductList.toParams(): List<EventParam<*>> = listOfNotNull(
    ParentProductIdSource(parentProductId, EventParamKey.RECOMMENDED_PRODUCT_PARENT_ID),
    DataLakeParam(EventParamKey.DATA_LAKE_MODEL_NAME, dataLake.name),
    dataLake.requestId?.let { DataLakeParam(EventParamKey.DATA_LAKE_MODEL_REQUEST_ID, it) },
    DataLakeParam(EventParamKey.DATA_LAKE_MODEL_VERSION, dataLake.version)
)

private class DataLakeParam(key: EventParamKey, override val value: String) : StringEventParam(key)
