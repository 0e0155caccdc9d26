package com.dradenor.annotation

/**
 * Marks a method of a native plugin that answers the action [name]; the method takes one
 * PluginCall.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class PluginAction(val name: String)
