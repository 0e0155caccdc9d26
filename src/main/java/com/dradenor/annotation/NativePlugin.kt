package com.dradenor.annotation

/**
 * Names a native plugin; its actions are called by the page as "<plugin>_<action>", and
 * ZYBPluginActionFinder_IMPL maps each such name to the plugin's class.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class NativePlugin(val name: String)
