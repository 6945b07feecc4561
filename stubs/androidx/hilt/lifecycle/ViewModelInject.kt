// Stand-in for @ViewModelInject of androidx.hilt:hilt-lifecycle-viewmodel (served by Google's repository only, not
// Maven Central): it marks the constructor that builds a view model; the app's own DI builds view models by hand.
package androidx.hilt.lifecycle

@Target(AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.BINARY)
annotation class ViewModelInject
