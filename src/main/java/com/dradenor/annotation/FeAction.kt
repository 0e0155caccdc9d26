package com.dradenor.annotation

/**
 * Names the bridge action a class answers; ZYBActionFinder_IMPL maps each name to its class.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class FeAction(val name: String)
