/*
 * Errors sent back to Flutter when navigation fails. Instances are compared by their concrete
 * class alone.
 */
package nl.ah.ah_platform_navigation

sealed class AHPlatformNavigationException : RuntimeException() {
    object NotImplemented : AHPlatformNavigationException()
    object Generic : AHPlatformNavigationException()
    object InvalidArgument : AHPlatformNavigationException()

    object RequiredArguments : AHPlatformNavigationException()

    /**
     * Any two instances of the same subclass are equal, and hashCode uses the class too, so the
     * two stay consistent.
     */
    final override fun equals(other: Any?) = other is AHPlatformNavigationException && this::class == other::class
    final override fun hashCode() = this::class.hashCode()
}
