package weldelor.tools.timer;

import java.awt.event.ActionListener;
import java.util.Hashtable;

/**
 * Named timers created in one thread group, at one priority and daemon setting.
 */
public class TimerStorage {

	private ThreadGroup threadGroup;
	private int threadPriority = Thread.NORM_PRIORITY;
	private boolean isDaemon = false;
	private final Hashtable<String, Timer> timerHT = new Hashtable<String, Timer>();

	public void setThreadGroup(ThreadGroup threadGroup) { this.threadGroup = threadGroup; }
	public void setThreadPriority(int threadPriority) { this.threadPriority = threadPriority; }
	public void setIsDaemon(boolean isDaemon) { this.isDaemon = isDaemon; }

	/** Creates the timer name firing listener every ms milliseconds; a timer of that name is replaced. */
	public void createTimer(String name, long ms, ActionListener listener, boolean restartWhenExpired, boolean startTimer) {
		deleteTimer(name);
		Timer timer = new Timer(threadGroup, name, threadPriority, restartWhenExpired, false);
		timer.isDaemon = isDaemon;
		timer.setSleepLength(ms);
		timer.addActionListener(listener);
		timerHT.put(name, timer);
		if (startTimer) timer.start();
	}

	public void deleteTimer(String name) {
		Timer timer = timerHT.remove(name);
		if (timer != null) timer.dispose();
	}
}
