package hook

/**
 * The app's side of the activity tracker (ZybTracker); the app's router facade stands for it.
 */
interface ActivityHook
