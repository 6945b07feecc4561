/*
 * Maps each experiment campaign to its wire string and, through a per-constant override of
 * parseAction, turns a campaign JSON object into Properties. The constants with an override fall
 * into two groups: one reads a single header_name/header_value pair from the "properties" object
 * into SingleProperty, and the other hands the whole object to PropertiesMapper to get every
 * property as a MultiProperties map. The three messaging constants have no override and get null
 * from the default.
 */
package app.experiment.variation

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.metrics.Properties

/**
 * value is the campaign string and need not match the constant name; for example, AKO_RANK carries
 * "product_detail_AKO_campaign".
 */
enum class CampaignType(val value: String) {
    PUSH_MESSAGING("push_messaging"),
    BATCH_IN_APP_MESSAGING("batch_in_app_messaging"),
    BATCH_PUSH_MESSAGING("batch_push_messaging"),
    /**
     * A missing "properties" key yields null, while a missing header_name or header_value becomes
     * an empty string; a "properties" value that is not an object makes it.jsonObject throw.
     */
    DO_NOT_FORGET_LANE_CHECKOUT("do_not_forget_lane_checkout") {
        override fun parseAction(jsonObject: JsonObject): Properties? {
            return jsonObject["properties"]?.let {
                Properties.SingleProperty(
                    name = it.jsonObject["header_name"]?.jsonPrimitive?.content ?: "",
                    value = it.jsonObject["header_value"]?.jsonPrimitive?.content ?: ""
                )
            }
        }
    },
    LEARNING_TO_RANK("learning_to_rank") {
        override fun parseAction(jsonObject: JsonObject): Properties? {
            // jsonObject.jsonObject is the same object cast to itself, so this reads the same key
            // as the direct lookup in DO_NOT_FORGET_LANE_CHECKOUT.
            return jsonObject.jsonObject["properties"]?.let {
                Properties.SingleProperty(
                    name = it.jsonObject["header_name"]?.jsonPrimitive?.content ?: "",
                    value = it.jsonObject["header_value"]?.jsonPrimitive?.content ?: ""
                )
            }
        }
    },
    /**
     * Always returns MultiProperties. When there is no "properties" key, PropertiesMapper gives an
     * empty map.
     */
    MY_AH_LANE("my_ah_lane") {
        override fun parseAction(jsonObject: JsonObject): Properties? {
            return Properties.MultiProperties(
                PropertiesMapper.toPropertiesMap(jsonObject)
            )
        }
    },
    MARKETING_CAROUSEL_TEST("marketing_carousel") {
        override fun parseAction(jsonObject: JsonObject): Properties? {
            return Properties.MultiProperties(
                PropertiesMapper.toPropertiesMap(jsonObject)
            )
        }
    },
    PREVIOUSLY_BOUGHT_CAMPAIGN("previously_bought_campaign") {
        override fun parseAction(jsonObject: JsonObject): Properties? {
            return jsonObject.jsonObject["properties"]?.let {
                Properties.SingleProperty(
                    name = it.jsonObject["header_name"]?.jsonPrimitive?.content ?: "",
                    value = it.jsonObject["header_value"]?.jsonPrimitive?.content ?: ""
                )
            }
        }
    },
    AKO_RANK("product_detail_AKO_campaign") {
        override fun parseAction(jsonObject: JsonObject): Properties? {
            return jsonObject.jsonObject["properties"]?.let {
                Properties.SingleProperty(
                    name = it.jsonObject["header_name"]?.jsonPrimitive?.content ?: "",
                    value = it.jsonObject["header_value"]?.jsonPrimitive?.content ?: ""
                )
            }
        }
    },
    SELRORA_TEST("selrora") {
        override fun parseAction(jsonObject: JsonObject): Properties? {
            return Properties.MultiProperties(
                PropertiesMapper.toPropertiesMap(jsonObject)
            )
        }
    },
    HOME_TEMPLATE_TEST("dynamic_home") {
        override fun parseAction(jsonObject: JsonObject): Properties? {
            return Properties.MultiProperties(
                PropertiesMapper.toPropertiesMap(jsonObject)
            )
        }
    },
    FLEX_PAGE_CONTENT_TEST("zalbebex_content") {
        override fun parseAction(jsonObject: JsonObject): Properties? {
            return Properties.MultiProperties(
                PropertiesMapper.toPropertiesMap(jsonObject)
            )
        }
    },
    /**
     * Unlike MY_AH_LANE, this checks for the "properties" key first, so a missing key gives null
     * rather than a MultiProperties with an empty map.
     */
    PRODUCT_ALTERNATIVES_TEST("product_alternatives") {
        override fun parseAction(jsonObject: JsonObject): Properties? {
            return jsonObject["properties"]?.let {
                Properties.MultiProperties(
                    PropertiesMapper.toPropertiesMap(jsonObject)
                )
            }
        }
    },
    /**
     * Because let is inline, each ?: return null returns from parseAction itself, so one missing
     * header drops the whole result: {"properties":{"header_name":"x"}} gives null here but
     * SingleProperty("x", "") for DO_NOT_FORGET_LANE_CHECKOUT.
     */
    CROSS_SELL_RANK("appearing_cross_sell_campaign") {
        override fun parseAction(jsonObject: JsonObject): Properties? {
            return jsonObject.jsonObject["properties"]?.let {
                Properties.SingleProperty(
                    name = it.jsonObject["header_name"]?.jsonPrimitive?.content ?: return null,
                    value = it.jsonObject["header_value"]?.jsonPrimitive?.content ?: return null
                )
            }
        }
    },
    /**
     * Uses the same key check as PRODUCT_ALTERNATIVES_TEST.
     */
    CROSS_SELL_PROPENSITY_TEST("appearing_cross_sell_propensity_campaign") {
        override fun parseAction(jsonObject: JsonObject): Properties? {
            return jsonObject["properties"]?.let {
                Properties.MultiProperties(
                    PropertiesMapper.toPropertiesMap(jsonObject)
                )
            }
        }
    },
    /**
     * Follows the same null-on-missing-header rule as CROSS_SELL_RANK.
     */
    PRODUCT_SEARCH_AND_BROWSE_DEBOOST("deboosting_products_campaign") {
        override fun parseAction(jsonObject: JsonObject): Properties? {
            return jsonObject["properties"]?.let {
                Properties.SingleProperty(
                    name = it.jsonObject["header_name"]?.jsonPrimitive?.content ?: return null,
                    value = it.jsonObject["header_value"]?.jsonPrimitive?.content ?: return null
                )
            }
        }
    },
    SUPER_SHOPS_AT_HOME("supershops_at_home") {
        override fun parseAction(jsonObject: JsonObject): Properties? {
            return Properties.MultiProperties(
                PropertiesMapper.toPropertiesMap(jsonObject)
            )
        }
    },
    NEXT_BEST_ACTION_AT_HOME("nba_home") {
        override fun parseAction(jsonObject: JsonObject): Properties? {
            return Properties.MultiProperties(
                PropertiesMapper.toPropertiesMap(jsonObject)
            )
        }
    };

    /**
     * This is the default for constants with no override, and it returns no Properties for any
     * input.
     */
    open fun parseAction(jsonObject: JsonObject): Properties? {
        return null
    }
}
