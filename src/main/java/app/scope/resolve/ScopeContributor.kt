package app.scope.resolve

import app.collections2.FloatList
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import descriptors.PropertyDescriptor
import lazyjava.LazyJavaContext
import names.Name

/**
 * Interface for components that contribute declarations to the resolution scope.
 *
 * This interface is responsible for providing access to various kinds of declarations
 * such as functions, properties, and classifiers within a given context and owner descriptor.
 */
internal interface ScopeContributor {

    /**
     * Records a lookup of the given name.
     *
     * @param context The context to search within
     * @param ownerDescriptor The descriptor of the owner scope
     * @param name The name being looked up
     * @param result The collection receiving the lookup
     */
    fun recordLookup(
        context: LazyJavaContext,
        ownerDescriptor: ClassDescriptor,
        name: Name,
        result: FloatList
    )

    /**
     * Collects functions matching the given name from the context.
     *
     * @param context The context to search within
     * @param ownerDescriptor The descriptor of the owner scope
     * @param name The name to filter functions by
     * @param result The collection to add matching functions to
     */
    fun collectFunctions(
        context: LazyJavaContext,
        ownerDescriptor: ClassDescriptor,
        name: Name,
        result: ArrayList<FunctionDescriptor>
    )

    /**
     * Collects properties matching the given name from the context.
     *
     * @param context The context to search within
     * @param ownerDescriptor The descriptor of the owner scope
     * @param name The name to filter properties by
     * @param result The collection to add matching properties to
     */
    fun collectProperties(
        context: LazyJavaContext,
        ownerDescriptor: ClassDescriptor,
        name: Name,
        result: ArrayList<PropertyDescriptor>
    )

    /**
     * Collects classifiers (classes, interfaces, objects) from the context.
     *
     * @param context The context to search within
     * @param ownerDescriptor The descriptor of the owner scope
     * @param result The collection to add found classifiers to
     */
    fun collectClassifiers(
        context: LazyJavaContext,
        ownerDescriptor: ClassDescriptor,
        result: ArrayList<ClassDescriptor>
    )

    /**
     * Collects all properties from the context.
     *
     * @param context The context to search within
     * @param ownerDescriptor The descriptor of the owner scope
     */
    fun getProperties(context: LazyJavaContext, ownerDescriptor: ClassDescriptor): ArrayList<PropertyDescriptor>

    /**
     * Collects all functions from the context.
     *
     * @param context The context to search within
     * @param ownerDescriptor The descriptor of the owner scope
     */
    fun getFunctions(context: LazyJavaContext, ownerDescriptor: ClassDescriptor): ArrayList<FunctionDescriptor>

    /**
     * Collects all classifiers (classes, interfaces, objects) from the context.
     *
     * @param context The context to search within
     * @param ownerDescriptor The descriptor of the owner scope
     */
    fun getClassifiers(context: LazyJavaContext, ownerDescriptor: ClassDescriptor): ArrayList<ClassDescriptor>

    /**
     * EMPTY has no delegates, so the collect methods leave the result untouched. Each get call
     * returns a new empty list, which callers may add to without affecting others.
     */
    companion object {

        /**
         * An empty implementation of ScopeContributor that contributes no declarations.
         */
        val EMPTY = CompositeScopeContributor(emptyList())
    }
}
