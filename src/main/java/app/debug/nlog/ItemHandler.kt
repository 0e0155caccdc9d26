package app.debug.nlog

/**
 * The handler bound next to a debug row; DebugMenuHandler is the one in use.
 */
interface ItemHandler
