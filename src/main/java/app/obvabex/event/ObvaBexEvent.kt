/*
 * Shared analytics shape for note events. Each implementing class supplies the note text, a search
 * origin and a label, and this interface turns them into the AnalyticsComponent reported with the
 * interaction. Because the interface is sealed, only classes in this package and module can
 * implement it.
 */
package app.obvabex.event

import app.analytics.event.AnalyticsComponent
import app.analytics.event.ComponentInteraction
import app.search2.SearchOrigin

sealed interface ObvaBexEvent : ComponentInteraction {
    val note: String
    val searchOrigin: SearchOrigin
    /**
     * Becomes the component's custom sub type, so events that differ only in action report the
     * same sub type.
     */
    val label: String

    /**
     * The component is rebuilt on every read. Team, type and section are fixed, while the note is
     * sent as productSearch.
     */
    override val component: AnalyticsComponent
        get() = AnalyticsComponent(
            team = AnalyticsComponent.ComponentTeam.AssortmentAndSearch,
            componentType = AnalyticsComponent.ComponentType.ComponentTypeButton,
            subType = AnalyticsComponent.SubType.CustomSubType(label),
            section = AnalyticsComponent.Section.ProductResults,
            productSearch = note,
            origin = when (searchOrigin) {
                // The when has no else branch, so it must cover every SearchOrigin. A new origin
                // will not compile until it gets a string here, for example MyList is sent as "my
                // list".
                SearchOrigin.Products -> {
                    "products"
                }

                SearchOrigin.MyList -> {
                    "my list"
                }

                SearchOrigin.FavoriteRecipes -> {
                    "favorite recipes"
                }

                SearchOrigin.Recipes -> {
                    "recipes"
                }

                SearchOrigin.PreviouslyBought -> {
                    "previously bought"
                }

                SearchOrigin.Bonus -> {
                    "bonus"
                }

                SearchOrigin.Discover -> {
                    "discover"
                }

                SearchOrigin.Stores -> {
                    "stores"
                }

                SearchOrigin.Leftovers -> {
                    "leftovers"
                }

                SearchOrigin.Deeplink -> {
                    "deeplink"
                }

                SearchOrigin.FallbackBrandpage -> {
                    "fallback brandpage"
                }

                SearchOrigin.Marketing -> {
                    "marketing"
                }
            }
        )
}
