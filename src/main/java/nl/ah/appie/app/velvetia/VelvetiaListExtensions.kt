package nl.ah.appie.app.velvetia

import nl.ah.appie.listlogic.mylist.MyList

/** Whether my list holds any line. */
internal val MyList.isNotEmpty: Boolean
    get() = isNotEmpty()
