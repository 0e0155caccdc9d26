package inittasks

/**
 * Background part of the statistics start-up. Statistics writes each event as it comes, so there
 * is no stored queue to send here.
 */
class StatsTask : Runnable {
    override fun run() {
    }
}
