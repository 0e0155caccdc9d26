/*
 * Describes one crash file on disk with its crash type, capturing the file name at construction;
 * -1 marks a crash time or last attempt time that is not known yet.
 */
package app.crash;

import com.apm.insight.CrashType;

import java.io.File;

public final class CrashRecord {
    public final File file;
    public final CrashType crashType;
    public final String fileName;
    public final long crashTime;
    public long lastAttemptTime;

    public CrashRecord(File file, long crashTime, CrashType crashType) {
        this.lastAttemptTime = -1L;
        this.file = file;
        this.crashTime = crashTime;
        this.crashType = crashType;
        this.fileName = file.getName();
    }

    /**
     * Used when the crash time is unknown, so crashTime stays -1.
     */
    public CrashRecord(File file, CrashType crashType) {
        this.crashTime = -1L;
        this.lastAttemptTime = -1L;
        this.file = file;
        this.crashType = crashType;
        this.fileName = file.getName();
    }
}
