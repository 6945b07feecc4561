package app.ads3

/**
 * Supplies one value of the measurement flag store each time it is asked; implementers read the
 * current store on every [zza].
 */
interface LocalContext {
    fun zza(): Any?
}
