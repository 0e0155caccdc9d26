package app.transaction;

import app.limits.BufferLimits;
import app.logging.BytePool;
import app.network.TransactionData;
import app.util.StateUtil;

public final class TransactionState {

    public static final BytePool logger = BufferLimits.logger;
    public final TransactionData data = new TransactionData();
    public int state = 1;

    /**
     * Once the transaction is complete (state 3), this call is only logged and bytesReceived keeps
     * its earlier value; after the send it is still stored.
     */
    public final void setBytesReceived(long bytes) {
        if (StateUtil.rank(state) < 3) {
            data.metrics.bytesReceived = bytes;
        } else {
            String s = "setBytesReceived(...) called on TransactionState in " + StateFormatter.describe(state) + " state";
            logger.log(s);
        }
    }

    public final boolean hasSent() {
        return StateUtil.rank(state) >= 2;
    }

    public final void setBytesSent(long bytes) {
        if (!hasSent()) {
            data.metrics.bytesSent = bytes;
            // Only the first accepted call records bytesSent; after it, this setter logs instead
            // of storing.
            state = 2;
        } else {
            String s = "setBytesSent(...) called on TransactionState in " + StateFormatter.describe(state) + " state";
            logger.log(s);
        }
    }

    @Override
    public final String toString() {
        return data.toString();
    }
}
