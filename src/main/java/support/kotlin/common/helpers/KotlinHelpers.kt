package support.kotlin.common.helpers

object KotlinHelpers {

    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)
}
