/*
 * Keeps the first value that b obtains and returns it on later calls, creating it under a lock on
 * this factory.
 */
package app.di4

class SingleInstanceFactory<T>(
    definition: qQ.a_2
) :
    rQ.c_2<T>(
        definition
    ) {
    private var instance: T? = null

    override fun a(context: ResolutionContext): T =
        if (instance == null) super.a(
            context
        ) else instance ?: error("Single instance created couldn't return value")

    override fun b(context: ResolutionContext): T =
        synchronized(this)
        {
            if (instance == null) {
                instance =
                    a(context)
            }
            // If a produced null, instance stays unset and this throws.
            instance ?: error("Single instance created couldn't return value")
        }
}
