package app.params

/**
 * The common parameters sent with every request (device, session and user values), replaced as a
 * whole whenever the session changes.
 */
object CommonParams {

    private val params = HashMap<String, String>()

    @JvmStatic
    fun update(newParams: Map<String, String>) {
        synchronized(params) {
            params.clear()
            params.putAll(newParams)
        }
    }
}
