/*
 * Each invoke asks the storage manager for a lazy value whose computation loads the property's
 * constant from proto and its return type.
 */
package app.descriptors

import declarations.PropertyDeclaration
import proto.order.PropertyProto

class LazyConstantValue(@JvmField val c: DescriptorContext, @JvmField val proto: PropertyProto, @JvmField val property: PropertyDeclaration) : () -> Any {
    override fun invoke() =
        c.context.components.storageManager.createLazyValue {
            // Throws NullPointerException if the containing class does not resolve.
            c.context.components.annotationLoader.loadConstant(c.resolveClass(c.context.containingClass)!!, proto, property.returnType)
        }
}
