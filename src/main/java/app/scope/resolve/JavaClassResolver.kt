/*
 * Maps a Java class to a class descriptor, or null when none is found. Nested classes resolve
 * recursively through their outer class's inner-class scope. Top-level classes resolve through the
 * class finder of the package fragment for the parent of their qualified name.
 */
package app.scope.resolve

import descriptors.ClassDescriptor
import javastructure.ClassOriginKind
import javastructure.JavaClass
import lazyjava.LazyJavaPackageProvider
import lookup.LookupLocation

internal class JavaClassResolver(private val packageFragmentProvider: LazyJavaPackageProvider) {

    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName()
        if (fqName != null && ClassOriginKind.SOURCE == null) return null

        val outerClass = javaClass.outerClass()
        if (outerClass != null) {
            val outerClassDescriptor = resolveClass(outerClass)

            val classPart = outerClassDescriptor?.innerClassesScope()?.findClassifier(javaClass.name, LookupLocation.FROM_JAVA_LOADER)
            // as? gives null when the found classifier is not a ClassDescriptor.
            return classPart as? ClassDescriptor
        }

        if (fqName == null) return null

        val findClassInJava = call@{
            // Only the first fragment is consulted; when there is none, the labelled return yields
            // null.
            val containerOwner = packageFragmentProvider.packageFragments(fqName.parent()).firstOrNull() ?: return@call null

            val classJavaFound = containerOwner.context.classFinder.findClass(javaClass.name, javaClass = javaClass)

            classJavaFound
        }
        return findClassInJava()
    }
}
