/*
 * Decides when a type projection must become a captured type and applies that choice to whole
 * substitutions.
 */
package types.captured

import descriptors.TypeParameterDescriptor
import storage.LockBasedStorageManager
import types.IndexedParametersSubstitution
import types.LazyWrappedType
import types.TypeAttributes
import types.TypeProjection
import types.TypeProjectionBase
import types.TypeSubstitution
import types.Variance

fun createCapturedIfNeeded(typeProjection: TypeProjection, typeParameter: TypeParameterDescriptor?): TypeProjection {
    if (typeParameter == null) return typeProjection
    // A null type parameter or an invariant projection is returned as it is.
    if (typeProjection.projectionKind == Variance.INVARIANT) return typeProjection

    // If the projection repeats the parameter's declared variance, for example "out String" for an
    // "out T" parameter, it becomes a plain projection of the type. A lazy type stays wrapped, so
    // it is not computed here.
    if (typeParameter.variance == typeProjection.projectionKind) return if (typeProjection.hasLazyType)
        TypeProjectionBase(LazyWrappedType(LockBasedStorageManager.NO_LOCKS) { typeProjection.type })
    else
        TypeProjectionBase(typeProjection.type)

    // Any other mismatch becomes a non-nullable captured type with empty attributes, for example
    // "in Int" for an invariant parameter.
    return TypeProjectionBase(
        CapturedType(
            typeProjection,
            CapturedTypeConstructorImpl(
                typeProjection
            ),
            false,
            TypeAttributes.Empty
        )
    )
}

fun TypeSubstitution.captureFromArguments(): TypeSubstitution {
    if (this is IndexedParametersSubstitution) {
        val arguments = arguments
        // Parameters and arguments are paired by position; zip stops at the shorter list.
        return IndexedParametersSubstitution(parameters,
            parameters.zip(arguments).map { createCapturedIfNeeded(it.second, it.first) }.toTypedArray(),
            true)
    }

    // Other substitutions are wrapped so that each lookup is captured when it happens.
    return CapturingSubstitution(this, true)
}
