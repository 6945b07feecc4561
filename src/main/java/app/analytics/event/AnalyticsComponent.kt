/*
 * Describes a UI component for analytics as one data class whose team, section, type and subtype
 * are sealed hierarchies, each member carrying an analyticsName string: fixed for the data
 * objects, given by the caller for the Custom variants. Only componentType is required; every
 * other field defaults to null, so a caller sets just what applies. The type property reads
 * componentType back under a second name.
 */
package app.analytics.event

/**
 * The component an interaction happened on: which team owns it, the section of the app it sits in,
 * its type and subtype, the texts and link shown on it, and for a search the searched text and where it
 * started. Written from its callers; analytics names
 * are the readable words of each name.
 */
data class AnalyticsComponent(
    val team: ComponentTeam? = null,
    val section: Section? = null,
    val componentType: ComponentType,
    val subType: SubType? = null,
    val innerText: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val targetUrl: String? = null,
    val additionalInfo: String? = null,
    val productSearch: String? = null,
    val origin: String? = null,
) {
    /**
     * Has no backing field and always returns componentType, so copy(componentType = ...) changes
     * both.
     */
    val type: ComponentType
        get() = componentType

    /**
     * Each team is a data object, so equality is by identity and toString gives the object's name,
     * while analyticsName holds the readable text.
     */
    sealed class ComponentTeam(open val analyticsName: String) {
        /**
         * The text is lowercase with spaces; WhatsForDinner, for example, gives "whats for dinner"
         * with no apostrophe.
         */
        data object AssortmentAndSearch : ComponentTeam("assortment and search")
        data object CheckoutReceipt : ComponentTeam("checkout receipt")
        data object ListAndOrders : ComponentTeam("list and orders")
        data object LoyaltyAndSavings : ComponentTeam("loyalty and savings")
        data object Messaging : ComponentTeam("messaging")
        data object PromotionsAndInspiration : ComponentTeam("promotions and inspiration")
        data object Subscriptions : ComponentTeam("subscriptions")
        data object WhatsForDinner : ComponentTeam("whats for dinner")
    }

    /**
     * Sections form a closed set plus CustomSection, so a when over Section is exhaustive once
     * every object and CustomSection are handled; the open property lets CustomSection's
     * constructor parameter override analyticsName.
     */
    sealed class Section(open val analyticsName: String) {
        data object BelvaTra : Section("belva tra")
        data object BezorgbundelPayment : Section("bezorgbundel payment")
        data object BezorgbundelSales : Section("bezorgbundel sales")
        data object BloomreachCms : Section("bloomreach cms")
        data object Bonus : Section("bonus")
        data object Checkin : Section("checkin")
        data object CheckinMergeOrder : Section("checkin merge order")
        data object Checkout : Section("checkout")
        data object ConnectedCards : Section("connected cards")
        data object DorviRel : Section("dorvi rel")
        data object FavoriteDetails : Section("favorite details")
        data object FavoritesOverview : Section("favorites overview")
        data object Featured : Section("featured")
        data object GarleTro : Section("garle tro")
        data object Home : Section("home")
        data object HomeScreenBelbetorLaunch : Section("home screen belbetor launch")
        data object HomeScreenFeedback : Section("home screen feedback")
        data object HomeScreenMyAhLane : Section("home screen my ah lane")
        data object HomeScreenMyTordeLio : Section("home screen my torde lio")
        data object InAppMessages : Section("in app messages")
        data object Lansaza : Section("lansaza")
        data object MakeComplete : Section("make complete")
        data object MessageCenter : Section("message center")
        data object MessageList : Section("message list")
        data object MyCredit : Section("my credit")
        /**
         * The digit in the name does not reach the text, which is "my list".
         */
        data object MyList2 : Section("my list")
        data object MyRecipes : Section("my recipes")
        data object Navigation : Section("navigation")
        data object OblavikHome : Section("oblavik home")
        data object OblavikMagazines : Section("oblavik magazines")
        data object OblavikMyRecipes : Section("oblavik my recipes")
        data object OblavikRecipes : Section("oblavik recipes")
        data object OblavikSearch : Section("oblavik search")
        data object OblavikStory : Section("oblavik story")
        data object OblavikWeekmenu : Section("oblavik weekmenu")
        data object OrderDetails : Section("order details")
        data object OrdersOverview : Section("orders overview")
        /**
         * Named in upper case unlike its siblings, yet its analyticsName keeps the same lowercase,
         * spaced form.
         */
        data object PURCHASE_STAMPS_SPAARDOELEN : Section("purchase stamps spaardoelen")
        data object Pdp : Section("pdp")
        data object PremiumKoop : Section("premium koop")
        data object PremiumOnboardingTakeover : Section("premium onboarding takeover")
        data object PremiumPayment : Section("premium payment")
        data object Product2 : Section("product")
        data object ProductDetails : Section("product details")
        data object ProductResults : Section("product results")
        data object RecipeHome : Section("recipe home")
        data object Recipes : Section("recipes")
        data object SavingsStamps : Section("savings stamps")
        data object Search : Section("search")
        data object SelnoNia : Section("selno nia")
        data object VelsaRio : Section("velsa rio")
        data object VelsaRioShareStamps : Section("velsa rio share stamps")
        data object Weekmenu : Section("weekmenu")
        /**
         * Covers sections not listed above; as a data class it equals any CustomSection with the
         * same text, but CustomSection("home") never equals Home even though both give "home".
         */
        data class CustomSection(override val analyticsName: String) : Section(analyticsName)
    }

    /**
     * Component types; some members share one analyticsName, so the text alone does not tell them
     * apart.
     */
    sealed class ComponentType(open val analyticsName: String) {
        data object ArticleContent : ComponentType("article content")
        data object Banner : ComponentType("banner")
        data object BottomSheet : ComponentType("bottom sheet")
        data object BrandHeader : ComponentType("brand header")
        data object ButtonList : ComponentType("button list")
        data object Categories : ComponentType("categories")
        data object ComponentTypeButton : ComponentType("button")
        data object ComponentTypeIcon : ComponentType("icon")
        /**
         * ErrorMessage and ErrorMessage2 are separate objects that are unequal in Kotlin, yet both
         * give "error message".
         */
        data object ErrorMessage : ComponentType("error message")
        data object ErrorMessage2 : ComponentType("error message")
        data object FloatingButton : ComponentType("floating button")
        data object Footer : ComponentType("footer")
        data object Form2 : ComponentType("form")
        data object Grid : ComponentType("grid")
        data object Header : ComponentType("header")
        data object ListComponent : ComponentType("list component")
        data object Map2 : ComponentType("map")
        data object MarketingHeader : ComponentType("marketing header")
        data object Menu2 : ComponentType("menu")
        data object Modal : ComponentType("modal")
        data object MyAhLane : ComponentType("my ah lane")
        data object NavigationHeader : ComponentType("navigation header")
        data object NotificationBanner : ComponentType("notification banner")
        data object PageEntries2 : ComponentType("page entries")
        data object PopUp : ComponentType("pop up")
        data object QuickLink : ComponentType("quick link")
        data object RecipeIngredient : ComponentType("recipe ingredient")
        /**
         * RegularButton gives "regular button", which differs from the "button" of
         * ComponentTypeButton.
         */
        data object RegularButton : ComponentType("regular button")
        data object RegularLink : ComponentType("regular link")
        data object RichContent : ComponentType("rich content")
        data object ShopHeader : ComponentType("shop header")
        data object SolroVel : ComponentType("solro vel")
        data object TabNavigationBar : ComponentType("tab navigation bar")
        data object Tag : ComponentType("tag")
        data object ThemePageEntryPoint : ComponentType("theme page entry point")
        /**
         * Used for any type not listed; two instances with the same text are equal, but
         * CustomComponentType("banner") is not equal to Banner.
         */
        data class CustomComponentType(override val analyticsName: String) : ComponentType(analyticsName)
    }

    /**
     * Subtypes refine componentType; the Custom variant accepts any text.
     */
    sealed class SubType(open val analyticsName: String) {
        /**
         * Button and SubTypeButton both give "button"; a when over SubType must still list each of
         * them.
         */
        data object Button : SubType("button")
        data object ScratchComponent : SubType("scratch component")
        data object SubTypeButton : SubType("button")
        data object SubTypeCheckbox : SubType("checkbox")
        data object SubTypeIcon : SubType("icon")
        data object SubTypeInputField : SubType("input field")
        data object SubTypeLink : SubType("link")
        data object SubTypeMedia : SubType("media")
        data object SubTypeOverlay : SubType("overlay")
        data object SubTypeParagraph : SubType("paragraph")
        data object SubTypePremiumCard : SubType("premium card")
        data object SubTypePrimaryButton : SubType("primary button")
        data object SubTypeQuote : SubType("quote")
        data object SubTypeSampleCard : SubType("sample card")
        data object SubTypeSecondaryButton : SubType("secondary button")
        data object SubTypeSwitch : SubType("switch")
        data object SubTypeTab : SubType("tab")
        data object SubTypeTable : SubType("table")
        /**
         * CustomSubType("button") equals neither Button nor SubTypeButton, though all three give
         * "button".
         */
        data class CustomSubType(override val analyticsName: String) : SubType(analyticsName)
    }
}
