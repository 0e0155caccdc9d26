package app.config3

/** Listener kept in [SecureConfig.resultListener]; nothing is delivered to it yet. */
interface ResultListener
