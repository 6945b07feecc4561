package permissions

/**
 * Tells the recipe builder whether to explain a permission before asking for it; the builder's view
 * model holds it and calls no member.
 */
interface ShouldShowPermissionRationaleProvider
