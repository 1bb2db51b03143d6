package weldelor.tools.timer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * A named timer that fires an ActionEvent (source this timer, command its name) to its listeners
 * every sleep length, in a thread of the given group and priority. Without restartWhenExpired it
 * fires once and stops. It can be started again after stop.
 */
public class Timer implements Runnable {

	private final ThreadGroup threadGroup;
	private final String name;
	private final int priority;
	private final boolean restartWhenExpired;
	/** Set by TimerStorage; otherwise the thread is a daemon when its creator is one. */
	boolean isDaemon = false;
	private volatile long sleepLength = 1000L;
	private final Vector<ActionListener> listeners = new Vector<ActionListener>();
	private Thread thread = null;

	public Timer(ThreadGroup threadGroup, String name, int priority, boolean restartWhenExpired, boolean startTimer) {
		this.threadGroup = threadGroup;
		this.name = name;
		this.priority = priority;
		this.restartWhenExpired = restartWhenExpired;
		if (startTimer) start();
	}

	public void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	/** Adds listener and sets the period to ms milliseconds. */
	public void addTimerListener(ActionListener listener, int ms) {
		setSleepLength(ms);
		addActionListener(listener);
	}

	public void setSleepLength(long sleepLength) {
		this.sleepLength = sleepLength;
	}

	public synchronized void start() {
		if (thread != null) return;
		thread = new Thread(threadGroup, this, name);
		thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
		if (isDaemon) thread.setDaemon(true);
		thread.start();
	}

	public synchronized void stop() {
		thread = null;
		notifyAll();
	}

	public synchronized boolean isRunning() {
		return thread != null;
	}

	public void dispose() {
		stop();
		listeners.clear();
	}

	public void run() {
		Thread me = Thread.currentThread();
		while (true) {
			synchronized (this) {
				long end = System.currentTimeMillis() + sleepLength;
				for (long left = sleepLength; thread == me && left > 0; left = end - System.currentTimeMillis()) {
					try { wait(left); } catch (InterruptedException e) { thread = null; }
				}
				if (thread != me) return;
				if (!restartWhenExpired) thread = null;
			}
			ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, name);
			for (ActionListener listener : listeners.toArray(new ActionListener[0])) listener.actionPerformed(event);
		}
	}
}
