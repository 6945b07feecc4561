package mapping

/** Maps its params to a view's data. */
interface Mapper<P, R> {
    fun map(params: P): R
}
