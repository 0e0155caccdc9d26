package app.mivelin

/**
 * An FE bundle that pages are loaded from. DefaultHelpEntry is the one the app ships
 * (assets/chat, or its hot-updated copy).
 */
abstract class FearModule {
    companion object {
        @JvmStatic
        val DefaultHelpEntry: FearModule
            get() = app.mivelin.DefaultHelpEntry.INSTANCE
    }
}
