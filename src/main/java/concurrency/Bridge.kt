/*
 * Declares factory methods that turn compute lambdas, a source or a preset value into holder
 * objects; the interface itself fixes no behaviour.
 */
package concurrency

interface Bridge {
    fun table(): Holders.Table
    fun lazyValue(compute: () -> Any?): Holders.LazyValue
    fun deferredValue(compute: () -> Any?): Holders.DeferredValue
    fun memoize(compute: (Any?) -> Any?): Holders.MemoFunction
    fun derivedValue(source: ValueSource, fallback: ((Any?) -> Any?)?, callback: ValueCallback): DerivedValue
    fun presetValue(value: Any, compute: () -> Any?): PresetValue
    fun registry(): Holders.Registry
    fun cachedFunction(compute: (Any?) -> Any?): Holders.CachedFunction
}
