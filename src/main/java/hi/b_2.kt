package hi

import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames as D_2
import kotlin.reflect.jvm.internal.impl.name.ClassId

internal object b_2 {
    /**
     * LinkedHashSet keeps the listed order when the set is iterated.
     */
    val a = listOf(D_2.METADATA_FQ_NAME, D_2.JETBRAINS_NOT_NULL_ANNOTATION, D_2.JETBRAINS_NULLABLE_ANNOTATION, D_2.TARGET_ANNOTATION, D_2.RETENTION_ANNOTATION, D_2.DOCUMENTED_ANNOTATION)
        .mapTo(LinkedHashSet(), ClassId::topLevel)

    val b: ClassId = ClassId.topLevel(D_2.REPEATABLE_ANNOTATION)
}
