/*
 * Holds two shared qualifier annotations built from the enhanced nullability and mutability
 * annotation names.
 */
package nullability

import load.JvmAnnotationNames

object JavaTypeQualifiers {
    val nullabilityQualifiers =
        QualifierAnnotation(JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)
    val mutabilityQualifiers =
        QualifierAnnotation(JvmAnnotationNames.ENHANCED_MUTABILITY_ANNOTATION)
}
