/*
 * Runs "logcat -v time" as a child process and reads its output line by line on this thread,
 * discarding each line. It leaves the loop when stopReading sets stopped, after more than 100
 * empty reads in a row, or on any exception. On every exit it closes the reader and destroys the
 * process.
 */
package app.logcat;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads logcat output until stopped or until more than 100 empty reads in a row.
 */
public final class LogcatReaderThread extends Thread {

    public final String command = "logcat -v time";
    /**
     * stopped is checked only between reads, so a reader blocked in readLine notices it only after
     * the next line arrives.
     */
    public boolean stopped = false;
    public BufferedReader reader;
    public int idleCount = 0;

    public LogcatReaderThread() {
    }

    public final void stopReading() {
        this.stopped = true;
    }

    @Override
    public final void run() {
        super.run();
        Process process = null;

        try {
            process = Runtime.getRuntime().exec(this.command);
            this.reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 5120);

            while(true) {
                if (!this.stopped) {
                    String line = this.reader.readLine();
                    // readLine returns null at end of stream, and that also counts as empty, so a
                    // finished process ends the loop after 101 such reads.
                    if (TextUtils.isEmpty(line)) {
                        ++this.idleCount;
                        if (this.idleCount > 100) {
                            return;
                        }
                        continue;
                    }

                    // Any non-empty line resets the count, so only an unbroken run of empty reads
                    // ends the thread.
                    this.idleCount = 0;
                    continue;
                }

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // reader is still null if exec or stream setup threw, and the same holds for process.
            if (this.reader != null) {
                try {
                    this.reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (process != null) {
                process.destroy();
            }

        }
    }
}
