package weldelor.server.sessionLog;

/**
 * Thread that has the LogServer write its queued events every sleepLength milliseconds. It
 * starts itself and runs until kill.
 */
public class LogTimer extends Thread {

    private volatile LogServer logServer;
    private final int sleepLength;
    private volatile boolean alive = true;

    public LogTimer(ThreadGroup threadGroup, LogServer logServer, int sleepLength) {
        super(threadGroup, "SessionLogTimer");
        this.logServer = logServer;
        this.sleepLength = sleepLength;
        setDaemon(true);
        start();
    }

    public void run() {
        while (alive) {
            try { sleep(sleepLength); } catch (InterruptedException e) {}
            LogServer server = logServer;
            if (alive && server != null) server.processQueue();
        }
    }

    public void kill() {
        alive = false;
    }

    public void dispose() {
        kill();
        logServer = null;
    }
}
