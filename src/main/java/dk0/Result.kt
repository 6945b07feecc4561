package dk0

/**
 * A two-sided result whose failure side is a Throwable.
 */
typealias Result<T> = result.Result2<Throwable, T>
