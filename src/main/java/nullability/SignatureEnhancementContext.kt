/*
 * Holds what is needed to enhance one annotated type position: the annotation owner, whether the
 * position is a type parameter or top-level, and the container's context and applicability type.
 */
package nullability

import annotations.AnnotationDescriptor
import annotations.AnnotationOwner
import context.ResolverContext
import descriptors.ClassDescriptor
import load.ApplicabilityType
import load.DefaultSettings
import names.QualifiedName
import resolve.DescriptorMapper
import types.KotlinType
import types.TypeConstants

class SignatureEnhancementContext(
    val annotationOwner: AnnotationOwner?,
    val isTypeParameter: Boolean,
    val containerContext: ResolverContext,
    val containerApplicabilityType: ApplicabilityType,
    val isTopLevel: Boolean
) : AnnotationEnhancement<AnnotationDescriptor>() {
    /**
     * Read through containerContext on every access; nothing is cached here.
     */
    val defaultSettings: DefaultSettings get() = containerContext.components.settings

    // Qualified name of the type's class, or null when the type is not a class
    fun KotlinType.classQualifiedName(): QualifiedName? {
        val placeholder = TypeConstants.PLACEHOLDER
        // as? gives null both when the declaration descriptor is missing and when it is not a
        // ClassDescriptor.
        val classDescriptor = typeConstructor.declarationDescriptor as? ClassDescriptor
        return if (classDescriptor != null) DescriptorMapper.qualifiedNameOf(classDescriptor) else null
    }
}
