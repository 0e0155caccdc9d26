/*
 * Gives a concrete Gson TypeToken subclass for the type Any.
 */
import com.google.gson.reflect.TypeToken

class InternalDataManagerDataBean : TypeToken<Any>()
