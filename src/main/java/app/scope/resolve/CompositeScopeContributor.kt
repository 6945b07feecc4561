package app.scope.resolve

import app.collections2.FloatList
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import descriptors.PropertyDescriptor
import lazyjava.LazyJavaContext
import names.Name

/**
 * Aggregates functionality from multiple ScopeContributor instances.
 *
 * This class allows the combination of multiple ScopeContributor implementations
 * to create a composite contributor that delegates operations to all of its constituent contributors.
 *
 * @property inner The list of ScopeContributor implementations to aggregate
 */
internal class CompositeScopeContributor(
    private val inner: List<ScopeContributor>,
) : ScopeContributor {
    /**
     * Delegates lookup recording to all contained contributors.
     */
    override fun recordLookup(
        context: LazyJavaContext,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: FloatList,
    ) = inner.forEach {
        // Every delegate is called in list order with the same result, and an empty list records
        // nothing.
        it.recordLookup(context, thisDescriptor, name, result)
    }

    /**
     * Collects functions from all contained contributors into the provided collection.
     */
    override fun collectFunctions(
        context: LazyJavaContext,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: ArrayList<FunctionDescriptor>,
    ) = inner.forEach {
        // Delegates append to the caller's list in order. Existing entries stay, and duplicates
        // across delegates are not removed.
        it.collectFunctions(context, thisDescriptor, name, result)
    }

    /**
     * Collects properties from all contained contributors into the provided collection.
     */
    override fun collectProperties(
        context: LazyJavaContext,
        thisDescriptor: ClassDescriptor,
        name: Name,
        result: ArrayList<PropertyDescriptor>,
    ) = inner.forEach {
        // The same appending rule applies as for functions: nothing is cleared or deduplicated.
        it.collectProperties(context, thisDescriptor, name, result)
    }

    /**
     * Collects class descriptors from all contained contributors into the provided collection.
     */
    override fun collectClassifiers(
        context: LazyJavaContext,
        thisDescriptor: ClassDescriptor,
        result: ArrayList<ClassDescriptor>,
    ) = inner.forEach {
        it.collectClassifiers(context, thisDescriptor, result)
    }

    /**
     * Retrieves properties from all contained contributors.
     *
     * @return Combined list of properties from all delegates
     */
    override fun getProperties(
        context: LazyJavaContext,
        thisDescriptor: ClassDescriptor,
    ) = inner.fold(ArrayList<PropertyDescriptor>()) { result, it ->
        result.addAll(it.getProperties(context, thisDescriptor))
        // Returning the accumulator threads one new list through all delegates, so with no
        // delegates the result is an empty list.
        result
    }

    /**
     * Retrieves functions from all contained contributors.
     *
     * @return Combined list of functions from all delegates
     */
    override fun getFunctions(
        context: LazyJavaContext,
        thisDescriptor: ClassDescriptor,
    ) = inner.fold(ArrayList<FunctionDescriptor>()) { result, it ->
        result.addAll(it.getFunctions(context, thisDescriptor))
        // This builds a new list per call, with delegate results concatenated in list order.
        result
    }

    /**
     * Retrieves classifiers from all contained contributors.
     *
     * @return Combined list of classifiers from all delegates
     */
    override fun getClassifiers(
        context: LazyJavaContext,
        thisDescriptor: ClassDescriptor,
    ) = inner.fold(ArrayList<ClassDescriptor>()) { result, it ->
        result.addAll(it.getClassifiers(context, thisDescriptor))
        result
    }
}
