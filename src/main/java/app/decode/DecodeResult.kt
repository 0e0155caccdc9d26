package app.decode

/**
 * What the scene translation recognised in a camera picture.
 */
class DecodeResult(val text: String?)
