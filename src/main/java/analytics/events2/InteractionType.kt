/*
 * Maps each interaction category to its event name string; most follow "<category>Interaction",
 * except PAGE_VIEW ("pageView") and SLOT ("variableSlotInteraction").
 */
package analytics.events2

enum class InteractionType(val eventName: String) {
    COMPONENT("componentInteraction"),
    ECOMMERCE("ecommerceInteraction"),
    MESSAGE("messageInteraction"),
    OFFER("offerInteraction"),
    PAGE_VIEW("pageView"),
    RECIPE("recipeInteraction"),
    SEARCH("searchInteraction"),
    SLOT("variableSlotInteraction"),
    STORE("storeInteraction"),
    USER_ACTION("userInteraction"),
    VIDEO("videoInteraction")
}
