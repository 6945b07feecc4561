package app.model

/**
 * Who made a recipe: the magazine, a member (written or scraped from the web), a sponsor, or
 * nobody any more.
 */
enum class RecipeAuthorType {
    OBLAVIK,
    FFN,
    MEMBER_CREATED,
    MEMBER_SCRAPED,
    OWN_RECIPE,
    SPONSORED,
    ORPHANED,
    MEMBER_ALLROUNDER,
}
