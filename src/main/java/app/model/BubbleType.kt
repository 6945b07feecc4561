package app.model

/**
 * What a recipe-story bubble opens: a recipe, a set of products or a flex page.
 */
enum class BubbleType {
    RECIPE,
    PRODUCTS,
    FLEX_PAGE,
}
