package app.device4

/**
 * What an OAID source reports.
 */
abstract class MergeGuestContinuation
