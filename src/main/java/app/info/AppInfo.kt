package app.info

/**
 * Information the app hands to its base library (DeviceUtils.appInfo).
 */
interface AppInfo
