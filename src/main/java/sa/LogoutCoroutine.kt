package sa

/**
 * Names one SharedPreferences file of the app, as PrefUtil opens it.
 */
class LogoutCoroutine(val name: String)
