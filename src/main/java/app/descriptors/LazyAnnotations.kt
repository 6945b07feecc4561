/*
 * Loads a member's annotations on invoke by resolving the containing class and then asking the
 * annotation loader with proto and source; an unresolved class gives an empty list.
 */
package app.descriptors

import annotations.Annotation
import proto.member.MemberProto

class LazyAnnotations(@JvmField val c: DescriptorContext, @JvmField val proto: MemberProto, @JvmField val source: SourceElement) : () -> List<Annotation> {
    override fun invoke() = c.resolveClass(c.context.containingClass)?.let { containerOfProvided ->
        c.context.components.annotationLoader.loadAnnotations(containerOfProvided, proto, source)
    } ?: emptyList()
}
