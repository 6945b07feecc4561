/*
 * Annotation visitor that records, through a BooleanRef the caller owns, whether the visited
 * annotations include the repeatable-annotation container meta-annotation. The caller reads the
 * ref's element after the visit. No annotation arguments are ever visited, and visitEnd does
 * nothing.
 */
package hi

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.jvm.internal.Ref.BooleanRef

internal class a_2(private val a: BooleanRef) : KotlinJvmBinaryClass.AnnotationVisitor {
    override fun visitEnd() {}

    override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
        // Flags a.element only for the container meta-annotation; the result is always null.
        if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) a.element = true
        return null
    }
}
