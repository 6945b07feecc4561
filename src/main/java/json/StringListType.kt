package json

import com.google.gson.reflect.TypeToken
/**
 * A subclass keeps the element type String, which is then available to the parser at runtime.
 */
class StringListType : TypeToken<ArrayList<String>>() {}
