package json

import com.google.gson.reflect.TypeToken
/**
 * A subclass keeps the generic element type Int, which erasure would otherwise drop.
 */
class IntegerListType : TypeToken<ArrayList<Int>>() {}
