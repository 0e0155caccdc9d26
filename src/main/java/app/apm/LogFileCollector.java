/*
 * Gathers log files written within a time range from the VLog files, from the TaltaLor log, or
 * from both, chosen by the type string. Each collectLogFiles call replaces the logFiles field and
 * returns it, so the field holds the latest result.
 */
package app.apm;

import com.apm.insight.log.ILog;
import com.apm.insight.log.VLog;

import logs.LogCollector;
import dependency.Dependency;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LogFileCollector implements LogCollector {
    public List logFiles;

    public LogFileCollector() {
        this.logFiles = new ArrayList();
    }

    @Override // logs.LogCollector
    public List collectLogFiles(long startTime, long endTime, String type) {
        // Reset first so an empty range or an unrecognised type returns an empty list, never the
        // previous call's files. Example: startTime 500 and endTime 500 fail the strict check and
        // yield an empty list.
        this.logFiles = new ArrayList();
        if (startTime < endTime) {
            if ("alog".equals(type)) {
                // The flush and the one-second pause come before reading so buffered entries reach
                // the files; an interrupted sleep is printed and collection carries on.
                VLog.flush();
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.logFiles = VLog.getLogFiles(startTime, endTime);
            } else if ("taltalor".equals(type)) {
                ILog iLog = VLog.getInstance("TaltaLor");
                // Without an "TaltaLor" log the result stays empty.
                if (iLog != null) {
                    // The log is flushed before the range query across all processes.
                    iLog.syncFlush();
                    this.logFiles = iLog.getFilesOfAllProcesses(startTime, endTime);
                }
            } else if ("alog_taltalor".equals(type)) {
                // Combines both sources: VLog files are added first, then TaltaLor files of all
                // processes if that log exists.
                VLog.flush();
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                List logFiles = VLog.getLogFiles(startTime, endTime);
                this.logFiles.addAll(logFiles);
                ILog taltaLorLog = VLog.getInstance("TaltaLor");
                if (taltaLorLog != null) {
                    taltaLorLog.syncFlush();
                    List filesOfAllProcesses = taltaLorLog.getFilesOfAllProcesses(startTime, endTime);
                    this.logFiles.addAll(filesOfAllProcesses);
                }
            }
        }
        return this.logFiles;
    }

    public synchronized ArrayList findMatchingTypes(Class cls, Class target) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        if (target.isAssignableFrom(cls)) {
            arrayList.add(target);
        } else {
            Iterator it = this.logFiles.iterator();
            while (it.hasNext()) {
                Dependency dependency = (Dependency) it.next();
                if (dependency.fromType.isAssignableFrom(cls) && target.isAssignableFrom(dependency.toType)) {
                    arrayList.add(target);
                }
            }
        }
        return arrayList;
    }

    public LogFileCollector(int i) {
        if (i != 3) {
            this.logFiles = new ArrayList();
            return;
        }
        this.logFiles = new ArrayList();
    }

    public LogFileCollector(int i, int j) {}
}
