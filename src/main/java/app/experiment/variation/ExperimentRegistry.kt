/*
 * Declares the app's experiment catalogue as one object. Each nested data object subclasses
 * Experiment with an id and a description, and registers its variations by calling addVariation
 * from property initializers and init blocks. Kotlin runs those initializers and init blocks in
 * the order they appear, so each object's variations are registered in source order the first time
 * that object is touched. The experiments list refers to every nested object, so reading it forces
 * all of them to initialize. Variations kept in vals can be named from elsewhere; those added only
 * inside init blocks are registered but have no property of their own.
 */
package app.experiment.variation

/**
 * Being an object, the registry is built on first access. Each nested data object is its own
 * singleton, initialized on its own first access. At the latest, that happens when experiments is
 * built, because the list initializer refers to each one.
 */
object ExperimentRegistry {

    /**
     * Lists each of the 44 experiment objects declared below exactly once. Anything that walks
     * this list would not see an experiment object that is declared but left out of it, though
     * that object would still initialize when referenced directly.
     */
    val experiments: List<Experiment> = listOf(
        ActivatePremiumOnProductCard,
        AddToCartCtaInCookbook,
        AddToCartOnRecipeCards,
        AndroidTestCampaign,
        BonusSegmentsFiltersSorting,
        BrowseProductCardQuantityControlHeight,
        BubblePriceFavoriteIcon,
        ConsistentCallToActionOnAlternativeProductsScreens,
        CookingLabelForRecipes,
        CookingOverviewWithUltraversSolroVel,
        CookingTabRebrand,
        CrossSellOnBonus,
        SynoVexHomeLargeEntryPoint,
        SynoVexIncludingPremium,
        HideSponsoredProducts,
        LaneCardBottomLeftPriceLabelPhoneOnly,
        MostBoughtProductsLanePBO,
        MyListObleLia,
        MyListOrderModeEmptyState,
        MyListSearchQuickNotes,
        NvLaneWithoutDeletedProducts,
        PdpCrossSellReRanking,
        PremiumCompleteYourPremium,
        SelnoNiaRedesign,
        ProductBottomBarIcon,
        ProductCardIncreasedQuantityControlTapAreaTest,
        ProductCardWithCheckbox,
        ProductCategoriesOnSearchHistoryScreen,
        ProductDetailsReverseZoom,
        ProductSearchBonusFilter,
        ProductSearchCapAlternatives,
        ProductSearchGraphql,
        ProductSearchRecipeTab,
        RectangularBubblesDesignOnCookingHome,
        RemoveRecipeRecentlySearched,
        CyreTorBannerCampaign,
        SearchPelveNexIteration,
        GarleTroBottomSheet,
        GarleTroOrderModeMenu,
        SmallProductCardsOnTelteLio,
        LorveZoEntryPointMyAhLane,
        VagueTermSearch,
        WeekMenuBonusRecipe,
        WeekMenuRecommendations,
    )

    /**
     * Both variations are stored in properties, so callers can compare against variantOne, the
     * default control, or against variantTwo by name.
     */
    data object ActivatePremiumOnProductCard : Experiment(
        id = 2753,
        description = "[A&S] Add premium label on product cards for non-premium members",
    ) {
        // Every experiment in this registry flags exactly one variation with default = true, and
        // it is always the first variation registered in that object.
        val variantOne = addVariation(53640, "Control", default = true)
        val variantTwo = addVariation(53641, "Variant A : Add label")
    }

    data object AddToCartCtaInCookbook : Experiment(
        id = 2349,
        description = "[WfD] Add-to-cart CTA in My Recipes list",
    ) {
        /**
         * Registers the control without keeping a reference to it. This block comes before
         * variantTwo in the body, so it runs first and the control is added first.
         */
        init {
            addVariation(56056, "Control: Heart icon in My Recipes list", default = true)
        }

        val variantTwo = addVariation(56057, "A: Plus icon in My Recipes list")
    }

    data object AddToCartOnRecipeCards : Experiment(
        id = 2965,
        description = "[WfD] Add to Cart CTA on recipe cards",
    ) {
        init {
            addVariation(55711, "Control: Display recipe cards without CTA", default = true)
        }

        val variantTwo = addVariation(55712, "A: Display recipe cards with CTA")
    }

    data object AndroidTestCampaign : Experiment(
        id = 2689,
        description = "Android Test Campaign",
    ) {
        /**
         * Overrides the platform inherited from Experiment with PHONE_ONLY.
         * LaneCardBottomLeftPriceLabelPhoneOnly is the only other experiment here that does this.
         */
        override val platform: Experiment.Platform = Experiment.Platform.PHONE_ONLY

        /**
         * Neither variation is kept in a property, so outside code can reach them only through
         * what Experiment exposes, not by name.
         */
        init {
            addVariation(53134, "Control", default = true)
            addVariation(53135, "A: Test Variation A")
        }
    }

    data object BonusSegmentsFiltersSorting : Experiment(
        id = 2918,
        description = "[TE-2204] Ability to filter and sort within bonus segments",
    ) {
        /**
         * All three variations are named, with the default first. According to their labels,
         * variantTwo and variantThree differ only in whether the filter shows a product count.
         */
        val variantOne = addVariation(55019, "No filter/sorting", default = true)
        val variantTwo = addVariation(55020, "Show total number of product in the filter")
        val variantThree = addVariation(55021, "Without total number of product in the filter")
    }

    data object BrowseProductCardQuantityControlHeight : Experiment(
        id = 3049,
        description = "[A&S] Browse product card: Height of expanded quantity control",
    ) {
        /**
         * The control is added here unnamed, and the single named variant follows it. This is the
         * most common shape in the registry.
         */
        init {
            addVariation(56374, "Control: Full card height quantity controls", default = true)
        }

        val variantTwo = addVariation(56375, "Variation 1: Same height as price quantity controls, no shadow")
    }

    data object BubblePriceFavoriteIcon : Experiment(
        id = 2127,
        description = "Pricefavorite bubble icon",
    ) {
        init {
            addVariation(43780, "Control : Item image as icon", default = true)
        }

        val variantTwo = addVariation(43781, "Variant A : Price favorite logo as icon")
    }

    data object ConsistentCallToActionOnAlternativeProductsScreens : Experiment(
        id = 3057,
        description = "[A&S]  Product card: Consistent call-to-actions on alternative screens",
    ) {
        init {
            addVariation(56537, "Control", default = true)
        }

        val variantTwo = addVariation(56538, "Variation 1: show plus/min button and don't close on add to cart")
    }

    data object CookingLabelForRecipes : Experiment(
        id = 2989,
        description = "[WfD] Show a label for recipes that cost less than €2,50 pp",
    ) {
        init {
            addVariation(56058, "Control: Display default view", default = true)
        }

        val variantTwo = addVariation(56059, "A: Display new label")
    }

    data object CookingOverviewWithUltraversSolroVel : Experiment(
        id = 2925,
        description = "[WfD] Show Ultravers in Smart Lane on Koken Home",
    ) {
        init {
            addVariation(55090, "Control: Display default cooking overview", default = true)
        }

        val variantTwo = addVariation(55091, "A: Display cooking overview with Ultravers")
    }

    data object CookingTabRebrand : Experiment(
        id = 2431,
        description = "[WfD] Cooking tab to Oblavik tab rebrand",
    ) {
        /**
         * The two ids are 48895 and 48897, not consecutive. Ids are passed through as written, and
         * nothing here relies on variation ids following one another.
         */
        val variantOne = addVariation(48895, "Control: Show Koken tab", default = true)
        val variantTwo = addVariation(48897, "A: show Oblavik tab")
    }

    data object CrossSellOnBonus : Experiment(
        id = 3118,
        description = "[A&S] Cross-Sell lane on Bonus",
    ) {
        /**
         * Here the order is reversed from most objects: the named control comes first, and the
         * unnamed variation is added in the init block that follows. Source order still registers
         * the default first.
         */
        val variantOne = addVariation(57220, "Control: No Lane", default = true)

        init {
            addVariation(57221, "Variation 1: CrossSellLane on bonus")
        }
    }

    data object SynoVexHomeLargeEntryPoint : Experiment(
        id = 3028,
        description = "Delivery Bundle: Home - large entry point (app)",
    ) {
        /**
         * All three variations are registered in one init block, in the order control, A, B. None
         * of them gets a property.
         */
        init {
            addVariation(56274, "Control: small tile", default = true)
            addVariation(56275, "Variant A: Customer who sees a larger ‘Delivery Bundle’ entry point on position 1 - simple audience")
            addVariation(56276, "Variant B: Customer who sees a larger ‘Delivery Bundle’ entry point on position 1 - propensity model audience")
        }
    }

    data object SynoVexIncludingPremium : Experiment(
        id = 2866,
        description = "Bezorgbundel - selling Premium as a USP instead of a optional add-on (app)",
    ) {
        /**
         * Registered before variantTwo because this init block precedes it, so 54456 is first and
         * remains the default.
         */
        init {
            addVariation(54456, "Control: Show delivery bundle with Premium as extra option", default = true)
        }

        val variantTwo = addVariation(54457, "Variant A: With Premium included as a USP")
    }

    data object HideSponsoredProducts : Experiment(
        id = 2853,
        description = "[A&S] Show or hide sponsored products",
    ) {
        init {
            addVariation(54325, "Control: Show sponsored products", default = true)
            addVariation(54326, "Variant A: Dont show sponsored products")
        }
    }

    data object LaneCardBottomLeftPriceLabelPhoneOnly : Experiment(
        id = 2999,
        description = "[A&S] Move the price label on product/alvovan card to the bottom left",
    ) {
        override val platform: Experiment.Platform = Experiment.Platform.PHONE_ONLY

        /**
         * The platform override sits above this block, so its initializer has already run when the
         * variations are added.
         */
        init {
            addVariation(56102, "Control", default = true)
        }

        /**
         * Two named variations follow the unnamed control, which gives three in registration
         * order: 56102, 56103, 56104.
         */
        val variantTwo = addVariation(56103, "Variation 1: Move the price to the bottom left and increase the card height")
        val variantThree = addVariation(56104, "Variation 2: Move the price to the bottom left and truncate the title and description/unit size")
    }

    data object MostBoughtProductsLanePBO : Experiment(
        id = 3080,
        description = "[A&S] Most bought products lane on the previously bought page",
    ) {
        init {
            addVariation(56785, "Control: No Lane", default = true)
            addVariation(56786, "Variation 1: horizontal lane with most bought products")
        }
    }

    data object MyListObleLia : Experiment(
        id = 3006,
        description = "[L&O] Journey starter in My list",
    ) {
        /**
         * All three variations are kept as properties, with the default first, so every branch can
         * be tested by name.
         */
        val variantOne = addVariation(56168, "Control: Disabled", default = true)
        val variantTwo = addVariation(56169, "A: Enabled - full empty state")
        val variantThree = addVariation(56170, "B: Enabled - small empty state")
    }

    data object MyListOrderModeEmptyState : Experiment(
        id = 2405,
        description = "[MyList][EmptyState] OrderMode empty state",
    ) {
        init {
            // The control is registered unnamed, so only variantTwo can be referred to directly
            // from outside.
            addVariation(48374, "Control: Regular empty state", default = true)
        }

        val variantTwo = addVariation(48375, "A: Empty state with previously bought link")
    }

    data object MyListSearchQuickNotes : Experiment(
        id = 2463,
        description = "[MyList][Search] Popular quick notes",
    ) {
        init {
            addVariation(49582, "Control: Disabled", default = true)
            addVariation(49583, "A: Enabled")
        }
    }

    data object NvLaneWithoutDeletedProducts : Experiment(
        id = 3065,
        description = "[L&O] NV lane in My list without deleted products",
    ) {
        init {
            // Kept without a property. Callers that need the control must get it through
            // Experiment rather than through this object.
            addVariation(56628, "Control: Deleted products reappear in NV lane", default = true)
        }

        val variantTwo = addVariation(56629, "A: Deleted products excluded from NV lane")
    }

    data object PdpCrossSellReRanking : Experiment(
        id = 3038,
        description = "[A&S] PDP Cross-sells re-ranking",
    ) {
        init {
            // Registered first and flagged as default. The single named variation below is added
            // after it.
            addVariation(56323, "Control: No re-ranking", default = true)
        }

        val variantTwo = addVariation(56324, "Variation 1: Apply re-ranking")
    }

    data object PremiumCompleteYourPremium : Experiment(
        id = 2927,
        description = "Mijn Shop Premium - Complete your Premium",
    ) {
        init {
            // The same pattern as the other two-way experiments: an unnamed default, then one
            // named variant.
            addVariation(55185, "Control: Premium status page without progressbar and carousel", default = true)
        }

        val variantTwo = addVariation(55186, "Variant A: Premium status page with progressbar and carousel")
    }

    data object SelnoNiaRedesign : Experiment(
        id = 2903,
        description = "Mijn Shop Premium: new sales page design with clearer USP's",
    ) {
        init {
            // These are the only calls that name their arguments, showing that addVariation takes
            // id, label and default. The positional calls elsewhere pass values in that same
            // order.
            addVariation(id = 54927, label = "Control: default sales page with dotted USP lists and static blocks", default = true)
            addVariation(id = 54928, label = "Variant A: without dynamic USP list where items are collapsible")
        }
    }

    data object ProductBottomBarIcon : Experiment(
        id = 2761,
        description = "[A&S] Producten icon",
    ) {
        /**
         * Three named variations, default first. The two non-default ones share the magnifier icon
         * and differ in their copy, according to the labels.
         */
        val variantOne = addVariation(53672, "Control: Apple icon with ‘Producten’ copy", default = true)
        val variantTwo = addVariation(53673, "Variant A : Magnifier icon with ‘Producten’ copy")
        val variantThree = addVariation(53674, "Variant B : Magnifier icon with ‘Categorieën’ copy")
    }

    data object ProductCardIncreasedQuantityControlTapAreaTest : Experiment(
        id = 3100,
        description = "[A&S] Product card: increase the tap area of the quantity controls and decrease the plus/min icon size",
    ) {
        /**
         * Registration order here is control 56905, then variantTwo 56906, then 56907 from the
         * trailing init block, because Kotlin runs initializers and init blocks by position. The
         * get() aliases between them call nothing and add no variation.
         */
        init {
            addVariation(56905, "Control", default = true)
        }

        /**
         * In objects such as BonusSegmentsFiltersSorting, variantOne is the control. Here,
         * variantOne resolves through its getter to this same 56906 variation, so both names
         * return one value.
         */
        val variantTwo = addVariation(56906, "Variation 1: Increased tap area and decreased plus/min button icon size")

        /** The variation labelled "Variation 1" (increased tap area, smaller icons). */
        val variantOne get() = variantTwo

        /** The experiment itself, as the campaign checks take it. */
        val instance: Experiment get() = this

        /**
         * Runs after variantTwo's initializer, so "Variation 2" is registered third and has no
         * property of its own.
         */
        init {
            addVariation(56907, "Variation 2: Only increased tap area")
        }
    }

    data object ProductCardWithCheckbox : Experiment(
        id = 3022,
        description = "[WfD] Product card with checkbox",
    ) {
        init {
            addVariation(56223, "Control: No checkbox", default = true)
        }

        val variantTwo = addVariation(56224, "A: With checkbox")
    }

    /**
     * The registry-level SearchLandingCampaign getter returns this same object, so code using
     * either name refers to one experiment.
     */
    data object ProductCategoriesOnSearchHistoryScreen : Experiment(
        id = 3096,
        description = "[A&S] Product categories on search history screen",
    ) {
        init {
            addVariation(56882, "Control", default = true)
        }

        /**
         * Both variations after the control are named. The getters below only alias them:
         * shortListVariant is variantTwo (56883) and hiddenVariant is variantThree (56884).
         */
        val variantTwo = addVariation(56883, "Variation 1: Search History Capped to 3")
        val variantThree = addVariation(56884, "Variation 2: No suggestion")

        /** The variation that shows at most three recent searches. */
        val shortListVariant get() = variantTwo

        /** The variation that shows no recent searches. */
        val hiddenVariant get() = variantThree
    }

    /** The product search's GraphQL experiment. */
    val SearchGraphqlCampaign get() = ProductSearchGraphql

    /** The search landing's experiment (the product search without a query). */
    val SearchLandingCampaign get() = ProductCategoriesOnSearchHistoryScreen

    data object ProductDetailsReverseZoom : Experiment(
        id = 2795,
        description = "[A&S] PDP Zoom Reverse test ",
    ) {
        init {
            addVariation(53974, "Control: Zoom enabled", default = true)
        }
        /**
         * Placed right after the init block, so it is registered second, after the control 53975
         * would otherwise precede. The control is 53974.
         */
        val variantTwo = addVariation(53975, "Variant A : Zoom disabled")
    }

    data object ProductSearchBonusFilter : Experiment(
        id = 2977,
        description = "[A&S] Apply bonus filter when user does a search from bonus page",
    ) {
        init {
            addVariation(55977, "Control: No filter", default = true)
        }

        val variantTwo = addVariation(55978, "Variation 1: Bonus is preselected")
    }

    data object ProductSearchCapAlternatives : Experiment(
        id = 3113,
        description = "[A&S] Cap alternatives",
    ) {
        init {
            addVariation(57048, "Control - uncapped products", default = true)
        }

        /**
         * Only the capped variation is named. The control added in the init block above is
         * reachable only through Experiment.
         */
        val variantTwo = addVariation(57049, "Variation 1: cap products to 11")
    }

    /**
     * Also returned by the registry's SearchGraphqlCampaign getter, so both names refer to this
     * one singleton.
     */
    data object ProductSearchGraphql : Experiment(
        id = 3116,
        description = "[A&S] Use graphQL for product search",
    ) {
        init {
            addVariation(57199, "Control: Regular product search (bff)", default = true)
        }

        /**
         * Sits between two init blocks, so the order is control 57199, then A 57200, then B 57201.
         * B has no property.
         */
        val variantTwo = addVariation(57200, "Variant A : GraphQL product search without extra facets")

        init {
            addVariation(57201, "Variant B : GraphQL product search with extra facets")
        }
    }

    data object ProductSearchRecipeTab : Experiment(
        id = 3074,
        description = "[A&S] Recipe tab on product search",
    ) {
        init {
            addVariation(56714, "Control", default = true)
        }

        /**
         * The variantOne getter declared below returns this value. In this object both names
         * therefore mean 56715, the non-default variation, not the control.
         */
        val variantTwo = addVariation(56715, "Variation 1: show Recipe tab on product search")

        /** The variation that shows the recipe tab ("Variation 1"): [variantTwo]. */
        val variantOne: VariationGroupDefinition get() = variantTwo
    }

    data object RectangularBubblesDesignOnCookingHome : Experiment(
        id = 3064,
        description = "[WfD] Rectangular bubbles design on cooking home",
    ) {
        init {
            // The control is registered unnamed and flagged as default, so the rectangular design
            // in variantTwo is the only variation named here.
            addVariation(56626, "Control: Circular bubbles design ", default = true)
        }

        val variantTwo = addVariation(56627, "A: Rectangular bubbles design")
    }

    data object RemoveRecipeRecentlySearched : Experiment(
        id = 2356,
        description = "[WfD] Remove recipe search recently searched",
    ) {
        init {
            // Registered first through the init block. The named variantTwo follows as the only
            // other variation.
            addVariation(47428, "Control: Display recently searched", default = true)
        }

        val variantTwo = addVariation(47429, "A: Display empty query search results")
    }

    data object CyreTorBannerCampaign : Experiment(
        id = 3112,
        description = "[A&S] Show the reopen order banner when adding products on search/browse/pbo",
    ) {
        init {
            // The control is added unnamed. Only the banner variation is exposed as a property.
            addVariation(57046, "Control: Don't show", default = true)
        }

        val variantTwo = addVariation(57047, "Variation 1: Show the banner after a add-to-cart action")
    }

    data object SearchPelveNexIteration : Experiment(
        id = 3110,
        description = "[A&S] Search smart notes iteration",
    ) {
        init {
            addVariation(56996, "Control: Store intent and on My list, Large", default = true)
        }

        /**
         * Both named variations follow the unnamed control. Their labels are plain strings and are
         * not parsed here.
         */
        val variantTwo = addVariation(56997, "A: all screens, in-store intent only,Small")
        val variantThree = addVariation(56998, "B: all screens, all intents,Small")
    }

    data object GarleTroBottomSheet : Experiment(
        id = 3008,
        description = "[L&O][GSI] Bottom sheet",
    ) {
        /**
         * Control and A are named before the init block, so B (56175) is added last and is the
         * only one without a property.
         */
        val variantOne = addVariation(56173, "Control: Modal", default = true)
        val variantTwo = addVariation(56174, "A: Bottom sheet with image")

        init {
            addVariation(56175, "B: Bottom sheet without image")
        }
    }

    data object GarleTroOrderModeMenu : Experiment(
        id = 3007,
        description = "[L&O] GSI Order menu with 1 option",
    ) {
        init {
            // A two-way experiment: the disabled control is registered unnamed, and the enabled
            // variant is named.
            addVariation(56171, "Control: Disabled", default = true)
        }

        val variantTwo = addVariation(56172, "A: Enabled")
    }

    data object SmallProductCardsOnTelteLio : Experiment(
        id = 3023,
        description = "[WfD] Small product cards on Product Suggestions",
    ) {
        init {
            // Registered first and flagged as default. The small-card variant below is the only
            // named variation.
            addVariation(56225, "Control: Default product card", default = true)
        }

        val variantTwo = addVariation(56226, "A: Small product card")
    }

    data object LorveZoEntryPointMyAhLane : Experiment(
        id = 2967,
        description = "[MILC-87082] Track and Trace entry point in MyShop Lane",
    ) {
        init {
            // The default here is labelled as a group rather than as a control. Only the default =
            // true argument marks it as the default.
            addVariation(55816, "Banner Group", default = true)
        }

        val variantTwo = addVariation(55817, "Entry Point Group")
    }

    data object VagueTermSearch : Experiment(
        id = 2991,
        description = "[WfD] Vague term search",
    ) {
        init {
            // The unnamed control comes first, and the clickable variant follows as variantTwo.
            addVariation(56066, "Control: Not clickable note", default = true)
        }

        val variantTwo = addVariation(56067, "A: Clickable smart note")
    }

    data object WeekMenuBonusRecipe : Experiment(
        id = 3048,
        description = "[WfD] Show week menu bonus recipe",
    ) {
        init {
            // Flagged as default and registered before the named bonus-recipe variant.
            addVariation(56366, "Control: Normal week menu", default = true)
        }

        val variantTwo = addVariation(56367, "A: Shows week menu bonus recipe")
    }

    data object WeekMenuRecommendations : Experiment(
        id = 2946,
        description = "[WfD] Show more Week menu recommendations",
    ) {
        /**
         * The three variations differ only in recommendation count, according to their labels. All
         * three are named, so callers can branch on each one.
         */
        val variantOne = addVariation(55389, "Control: Shows current recommendation of 7 recipes", default = true)
        val variantTwo = addVariation(55390, "A: Shows recommendation of 10 recipes")
        val variantThree = addVariation(55391, "B: Shows recommendation of 15 recipes")
    }
}
