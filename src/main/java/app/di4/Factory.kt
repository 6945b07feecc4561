/*
 * Calls to b pass the context straight to a, caching nothing.
 */
package app.di4

class Factory<T>(
    definition: qQ.a_2
) :
    rQ.c_2<T>(
        definition
    ) {
    override fun b(context: ResolutionContext): T {
        return a(context)
    }
}
