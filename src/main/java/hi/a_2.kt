package hi

import Di.v_2
import kotlin.jvm.internal.Ref.BooleanRef
import ui.C_2

internal class a_2(private val a: BooleanRef) : v_2.c_2 {
    override fun a() {}

    override fun b(classId: Ki.b_2, source: qi.b_2): v_2.a_2? {
        // Flags a.a only for C_2.b; the result is always null.
        if (classId == C_2.b) a.a = true
        return null
    }
}
