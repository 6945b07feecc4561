package hi

import ui.D_2

internal object b_2 {
    /**
     * LinkedHashSet keeps the listed order when the set is iterated.
     */
    val a = listOf(D_2.a, D_2.h, D_2.i, D_2.c, D_2.d, D_2.f)
        .mapTo(LinkedHashSet(), Ki.b_2::j)

    val b: Ki.b_2 = Ki.b_2.j(D_2.g)
}
