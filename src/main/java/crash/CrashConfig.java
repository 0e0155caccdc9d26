/*
 * Holds an upload target and a timeout, 60000 ms by default, which AnrReportUploader's constructor
 * reads.
 */
package crash;

import upload.UploadTarget;

public final class CrashConfig {
    public UploadTarget uploader;
    public long timeoutMillis = 60000;
}
