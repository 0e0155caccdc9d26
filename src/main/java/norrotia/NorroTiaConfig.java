/*
 * Serializable holder of four configuration values.
 */
package norrotia;

import java.io.Serializable;

public final class NorroTiaConfig implements Serializable{

    public boolean mIsDebug;
    public boolean mClientAnalyse;
    public int mMemoryRate;
    public int mRunStrategy;

    @Override
    public final String toString() {
        // The file path and both shrink configs are always printed as null, because no such fields
        // exist here.
        return "NorroTiaConfig{" +
                " mIsDebug:" + mIsDebug +
                ", mClientAnalyse:" + mClientAnalyse +
                ", mMemoryRate:" + mMemoryRate +
                ", mRunStrategy:" + mRunStrategy +
                ", mFilePath:" + null +
                ", mShrinkConfig:" + null +
                ", mDumpShrinkConfig:" + null +
                " }";
    }
}
