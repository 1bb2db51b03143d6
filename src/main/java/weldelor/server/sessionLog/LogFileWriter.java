package weldelor.server.sessionLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * Writes the session log file line by line in UTF-8, flushing each line; with systemOut each line
 * is also printed on standard output.
 */
public class LogFileWriter {

    private PrintWriter writer;
    private boolean systemOut;

    public LogFileWriter(String filePathAndName, boolean append, boolean systemOut) throws IOException {
        writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(filePathAndName, append), "UTF-8"), true);
        this.systemOut = systemOut;
    }

    public synchronized void println(String line) {
        if (writer == null) return;
        writer.println(line);
        if (systemOut) System.out.println(line);
    }

    public synchronized void close() {
        if (writer != null) writer.close();
        writer = null;
    }

    public void dispose() {
        close();
    }
}
