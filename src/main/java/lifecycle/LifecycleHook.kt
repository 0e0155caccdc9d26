package lifecycle

/**
 * The app's side of the nlog statistics (Statistics.init); the app's router facade stands for it.
 */
interface LifecycleHook
