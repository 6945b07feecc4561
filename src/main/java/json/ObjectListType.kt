package json

import com.google.gson.reflect.TypeToken
/**
 * A subclass keeps the generic argument, so a JSON array is read as a list of objects.
 */
class ObjectListType : TypeToken<ArrayList<Any>>() {}
