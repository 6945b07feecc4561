package app.repository

import java.time.LocalDate
import tj.l0_2
import tj.v_2

interface LocalStorage {
   /**
    * Type arguments are left as star projections.
    */
   val database: l0_2<*>

   fun saveSlot(id: Int, index: Int, date: LocalDate)

   /**
    * Date may be null.
    */
   fun loadSlots(date: LocalDate?, flag: Boolean): v_2<*>
}
