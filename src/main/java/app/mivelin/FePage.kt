package app.mivelin

/**
 * A page of the FE bundle; k() is its folder name under the module root.
 */
abstract class FePage {
    abstract fun k(): String
}
