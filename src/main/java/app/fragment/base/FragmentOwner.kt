/*
 * Another name for FragmentActivity, so any FragmentActivity is a FragmentOwner.
 */
package app.fragment.base

typealias FragmentOwner = androidx.fragment.app.FragmentActivity
