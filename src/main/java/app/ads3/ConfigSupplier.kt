package app.ads3

/**
 * Supplies one configuration value (a measurement flag) each time it is asked; implementers read the
 * current flag store on every [get].
 */
interface ConfigSupplier {
    fun get(): Any?
}
