/*
 * Holds one computer's load snapshot as private fields with getters and setters. No setter checks,
 * clamps or derives anything, so each getter returns exactly what a caller last set, or the start
 * value. Counts and sizes start at 0 and the answer string at "". The step time starts at -1, so a
 * reader can tell "not measured yet" apart from a measured 0 ms.
 */
package weldelor.tools.logging.systemLoad;

/**
 * The load values of one computer (this one, the server, the manager or a player): message
 * counts and queue sizes, the time of 1000 simulation steps (-1 until measured), the operating
 * system values, and the ping state. AnswerString is the body of the last ping answer.
 */
public class SystemLoadComputerData {
	/**
	 * The current number of messages waiting in the send queue, as opposed to the running totals
	 * below.
	 */
	private int nrOfMessagesInSendQueue = 0;
	public int getNrOfMessagesInSendQueue() { return nrOfMessagesInSendQueue; }
	public void setNrOfMessagesInSendQueue(final int nrOfMessagesInSendQueue) { this.nrOfMessagesInSendQueue = nrOfMessagesInSendQueue; }

	private int nrOfMessagesInReceiveQueue = 0;
	public int getNrOfMessagesInReceiveQueue() { return nrOfMessagesInReceiveQueue; }
	public void setNrOfMessagesInReceiveQueue(final int nrOfMessagesInReceiveQueue) { this.nrOfMessagesInReceiveQueue = nrOfMessagesInReceiveQueue; }

	/**
	 * The setter stores whatever it is given, without comparing it to the current value or to
	 * nrOfMessagesInSendQueue. This field holds a peak only if the caller passes the larger value
	 * each time.
	 */
	private int maxNumberOfMessagesInSendQueue = 0;
	public int getMaxNumberOfMessagesInSendQueue() { return maxNumberOfMessagesInSendQueue; }
	public void setMaxNumberOfMessagesInSendQueue(final int maxNumberOfMessagesInSendQueue) { this.maxNumberOfMessagesInSendQueue = maxNumberOfMessagesInSendQueue; }

	private int maxNumberOfMessagesInReceiveQueue = 0;
	public int getMaxNumberOfMessagesInReceiveQueue() { return maxNumberOfMessagesInReceiveQueue; }
	public void setMaxNumberOfMessagesInReceiveQueue(final int maxNumberOfMessagesInReceiveQueue) { this.maxNumberOfMessagesInReceiveQueue = maxNumberOfMessagesInReceiveQueue; }

	/**
	 * A running total that the caller sets as a whole; nothing here increments it.
	 */
	private int nrOfSendMessages = 0;
	public int getNrOfSendMessages() { return nrOfSendMessages; }
	public void setNrOfSendMessages(final int nrOfSendMessages) { this.nrOfSendMessages = nrOfSendMessages; }

	private int nrOfReceivedMessages = 0;
	public int getNrOfReceivedMessages() { return nrOfReceivedMessages; }
	public void setNrOfReceivedMessages(final int nrOfReceivedMessages) { this.nrOfReceivedMessages = nrOfReceivedMessages; }

	/**
	 * The milliseconds taken by 1000 simulation timer steps, so dividing by 1000 gives one step.
	 * For example, 20000 means 20 ms per step. Any value below 0 means no measurement has been
	 * stored yet.
	 */
	private long timeBetweenSimulationTimerStepTimeFor1000StepsMilliSeconds = -1;
	public long getTimeBetweenSimulationTimerStepTimeFor1000StepsMilliSeconds() { return timeBetweenSimulationTimerStepTimeFor1000StepsMilliSeconds; }
	public void setTimeBetweenSimulationTimerStepTimeFor1000StepsMilliSeconds(final long timeBetweenSimulationTimerStepTimeFor1000StepsMilliSeconds) { this.timeBetweenSimulationTimerStepTimeFor1000StepsMilliSeconds = timeBetweenSimulationTimerStepTimeFor1000StepsMilliSeconds; }

	/**
	 * Stored as given, with no range check; the scale depends on whoever supplies the value.
	 */
	private double osProcessCpuLoad = 0;
	public double getOSProcessCpuLoad() { return osProcessCpuLoad; }
	public void setOSProcessCpuLoad(final double osProcessCpuLoad) { this.osProcessCpuLoad = osProcessCpuLoad; }

	private long osProcessCpuTime = 0;
	public long getOSProcessCpuTime() { return osProcessCpuTime; }
	public void setOSProcessCpuTime(final long osProcessCpuTime) { this.osProcessCpuTime = osProcessCpuTime; }

	private double osSystemCpuLoad = 0;
	public double getOSSystemCpuLoad() { return osSystemCpuLoad; }
	public void setOSSystemCpuLoad(final double osSystemCpuLoad) { this.osSystemCpuLoad = osSystemCpuLoad; }

	private long osCommittedVirtualMemorySize = 0;
	public long getOSCommittedVirtualMemorySize() { return osCommittedVirtualMemorySize; }
	public void setOSCommittedVirtualMemorySize(final long osCommittedVirtualMemorySize) { this.osCommittedVirtualMemorySize = osCommittedVirtualMemorySize; }

	private long osFreeSwapSpaceSize = 0;
	public long getOSFreeSwapSpaceSize() { return osFreeSwapSpaceSize; }
	public void setOSFreeSwapSpaceSize(final long osFreeSwapSpaceSize) { this.osFreeSwapSpaceSize = osFreeSwapSpaceSize; }

	private double osSystemLoadAverage = 0;
	public double getOSSystemLoadAverage() { return osSystemLoadAverage; }
	public void setOSSystemLoadAverage(final double osSystemLoadAverage) { this.osSystemLoadAverage = osSystemLoadAverage; }

	/**
	 * Nothing here keeps the three ping fields consistent. Setting the send time does not raise
	 * pingWaitingOnAnswer, and setting the answer delay does not clear it, so each field must be
	 * set on its own.
	 */
	private long pingSendTime = 0;
	public long getPingSendTime() { return pingSendTime; }
	public void setPingSendTime(final long pingSendTime) { this.pingSendTime = pingSendTime; }

	private boolean pingWaitingOnAnswer = false;
	public boolean getPingWaitingOnAnswer() { return pingWaitingOnAnswer; }
	public void setPingWaitingOnAnswer(final boolean pingWaitingOnAnswer) { this.pingWaitingOnAnswer = pingWaitingOnAnswer; }

	private long pingAnswerDelay = 0;
	public long getPingAnswerDelay() { return pingAnswerDelay; }
	public void setPingAnswerDelay(final long pingAnswerDelay) { this.pingAnswerDelay = pingAnswerDelay; }

	/**
	 * Starts as "" rather than null. The setter still accepts null, after which getAnswerString
	 * returns null.
	 */
	private String answerString = "";
	public String getAnswerString() { return answerString; }
	public void setAnswerString(final String answerString) { this.answerString = answerString; }
}
