package app.repository

import java.time.LocalDate
import kotlinx.coroutines.flow.StateFlow as l0_2
import kotlinx.coroutines.flow.Flow as v_2

interface LocalStorage<T, D> {
   /**
    * The stored data, as a state flow.
    */
   val database: l0_2<D>

   fun saveSlot(id: Int, index: Int, date: LocalDate)

   /**
    * Date may be null.
    */
   fun loadSlots(date: LocalDate?, flag: Boolean): v_2<List<T>?>
}
