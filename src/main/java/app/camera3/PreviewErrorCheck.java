/*
 * Runnable that handles a preview problem code for a ScannerSession and decides whether to recheck
 * later or report an error. It does nothing when the session has no listener. Code 0 and code 3
 * each bump a counter kept on the session, so the count carries across checks. The first
 * occurrence posts message 0 to the session's handler after 3000 ms, and the second and later ones
 * report an error.
 */
package app.camera3;

import android.os.Handler;

public final class PreviewErrorCheck implements Runnable {
    public final int errorCode;
    public final int retryCount;
    public final ScannerSession camera;
    public PreviewErrorCheck(ScannerSession camera, int errorCode, int retryCount) {
        this.camera = camera;
        this.errorCode = errorCode;
        this.retryCount = retryCount;
    }
    @Override
    public final void run() {
        boolean hasListener = this.camera.listener != null;
        if (hasListener) {
            Handler handler = this.camera.handler;
            int code = this.errorCode;
            switch (code) {
                case 0: {
                    // Once retryCount exceeds 5, code 0 is dropped without counting or reporting.
                    if (this.retryCount <= 5) {
                        int black = this.camera.blackCount.incrementAndGet();
                        if (black < 2) {
                            if (this.camera.listener != null) {
                                handler.sendEmptyMessageDelayed(0, 3000L);
                            }
                        }
                        else {
                            // Reports with error type 1, while the other branches pass the negated
                            // code, so code 3 reports as -3.
                            this.camera.reportError(1, "black");
                        }
                    }
                    return;
                }
                case 3: {
                    int nodata = this.camera.noDataCount.incrementAndGet();
                    if (nodata < 2) {
                        if (this.camera.listener != null) {
                            handler.sendEmptyMessageDelayed(0, 3000L);
                        }
                    }
                    else {
                        this.camera.reportError(-code, "no data");
                    }
                    return;
                }
                default: {
                    // Any code other than 0 and 3 is reported at once, with no retry.
                    this.camera.reportError(-code, "copy failed");
                }
            }
        }
    }
}
