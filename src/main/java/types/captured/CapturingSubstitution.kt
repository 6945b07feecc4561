/*
 * Wraps another substitution and passes every call through to it. The exceptions are lookups,
 * whose results go through createCapturedIfNeeded, and the contravariant approximation flag, which
 * comes from the constructor.
 */
package types.captured

import descriptors.TypeParameterDescriptor
import descriptors.annotations.Annotations
import types.KotlinType
import types.TypeProjection
import types.TypeSubstitution
import types.Variance

class CapturingSubstitution(val substitution: TypeSubstitution, val captureApproximation: Boolean) :
    TypeSubstitution() {
    override fun isEmpty() = substitution.isEmpty()

    override fun approximateCapturedTypes() = substitution.approximateCapturedTypes()

    override fun filterAnnotations(annotations: Annotations) = substitution.filterAnnotations(annotations)

    /**
     * Returns null when the wrapped substitution has no mapping. A key whose descriptor is not a
     * type parameter comes back uncaptured.
     */
    override fun get(key: KotlinType): TypeProjection? =
        createCapturedIfNeeded(
            substitution[key] ?: return null,
            (key.constructor.declarationDescriptor as? TypeParameterDescriptor)
        )

    override fun approximateContravariantCapturedTypes() = captureApproximation

    override fun prepareTopLevelType(topLevelType: KotlinType, position: Variance): KotlinType =
        substitution.prepareTopLevelType(topLevelType, position)
}
