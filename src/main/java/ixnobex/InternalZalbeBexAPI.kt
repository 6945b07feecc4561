package ixnobex

/** Marks the ZalbeBex page and form types that are internal to the CMS-page feature; users opt in. */
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class InternalZalbeBexAPI
