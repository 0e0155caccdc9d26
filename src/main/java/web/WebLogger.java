package web;

import logwriter.LogWriter;

/**
 * Logger of the hybrid SDK; its writer is made on first use.
 */
public class WebLogger {
    public LogWriter writer;
}
