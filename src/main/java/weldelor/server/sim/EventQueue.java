/*
 * Holds timed simulation events in a priority queue ordered by time and then by a running sequence
 * number, and dispatches each event by its type code to the fire, unit, object or person
 * simulation. insertEvent and takeNext are synchronized and keep the volatile nextEventTime equal
 * to the head's time, so the timer thread can read it without locking. doNextEvent removes the
 * event under the lock but runs its handler outside it. The setters and doInit must run before the
 * first dispatch. disposeAllMembers empties the queue, after which inserts do nothing.
 */
package weldelor.server.sim;

import weldelor.global.fire.FireConstantsInterface;
import weldelor.server.fire.FireSimulation;
import weldelor.server.object.ObjectSimulation;
import weldelor.server.person.PersonSimulation;
import weldelor.server.unit.UnitSimulation;

import java.awt.Point;
import java.util.PriorityQueue;
import java.util.logging.Logger;

/**
 * The simulation's timed events, earliest first (equal times in insertion order). The
 * SimulationTimer runs doNextEvent while its time has reached nextEventTime, which is
 * Long.MAX_VALUE when the queue is empty.
 */
public class EventQueue {

	private Logger errorLog;

	private SimulationTimer simulationTimer;
	private FireSimulation fireSimulation;
	private UnitSimulation unitSimulation;
	private ObjectSimulation objectSimulation;
	private PersonSimulation personSimulation;

	public void setSimulationTimer(SimulationTimer simulationTimer) { this.simulationTimer = simulationTimer; }
	public void setFireSimulation(FireSimulation fireSimulation) { this.fireSimulation = fireSimulation; }
	public void setUnitSimulation(UnitSimulation unitSimulation) { this.unitSimulation = unitSimulation; }
	public void setObjectSimulation(ObjectSimulation objectSimulation) { this.objectSimulation = objectSimulation; }
	public void setPersonSimulation(PersonSimulation personSimulation) { this.personSimulation = personSimulation; }

	private static class Event implements Comparable<Event> {
		/**
		 * seq breaks ties between equal times, giving insertion order, which PriorityQueue alone
		 * does not keep.
		 */
		final long time, seq;
		final int type, idNr;
		final Point pos, from;
		Event(long time, long seq, int type, int idNr, Point pos, Point from) {
			this.time = time; this.seq = seq; this.type = type; this.idNr = idNr; this.pos = pos; this.from = from;
		}
		public int compareTo(Event e) {
			// Two events at time 500 with seq 3 and 4 compare by seq, so seq 3 runs first;
			// comparing with < instead of subtracting avoids overflow near Long.MAX_VALUE.
			return time != e.time ? (time < e.time ? -1 : 1) : (seq < e.seq ? -1 : (seq == e.seq ? 0 : 1));
		}
	}

	private PriorityQueue<Event> queue = new PriorityQueue<Event>();
	/**
	 * Counts every insert since construction; disposeAllMembers does not reset it.
	 */
	private long seq = 0;
	public volatile long nextEventTime = Long.MAX_VALUE;

	public void doInit() {
		errorLog = Logger.getLogger("ErrorLog");
	}

	/**
	 * type: 1 move unit, 2 mobilizing ended, 3 de-mobilizing ended, 4 ignite pos from the burning
	 * cell from, 5 close out fire, 6 burn out fire, 7 fire break done, 8 unit destroyed by fire,
	 * 9 object destroyed by fire, 10 hovering unit's fuel check, 11 sabotage fire started,
	 * 12 load next person, 13 unload next person. idNr is the unit of the unit events.
	 */
	public synchronized void insertEvent(long time, int type, int idNr, Point pos, Point from) {
		if (queue == null) return;
		// pos and from are copied, so later changes by the caller do not move the queued event;
		// both must be non-null, because new Point(null) throws.
		queue.add(new Event(time, seq++, type, idNr, new Point(pos), new Point(from)));
		// Uses peek, not the new event's time, because the new event may be later than the current
		// head.
		nextEventTime = queue.peek().time;
	}

	private synchronized Event takeNext() {
		Event event = queue == null ? null : queue.poll();
		// When the queue is empty, Long.MAX_VALUE keeps the timer from calling again until the
		// next insert.
		nextEventTime = (queue == null || queue.isEmpty()) ? Long.MAX_VALUE : queue.peek().time;
		return event;
	}

	public void doNextEvent() {
		Event e = takeNext();
		if (e == null) return;
		// Formatted before the switch so the catch can report the event's time; a failure here is
		// outside the try and reaches the caller.
		String timeSt = simulationTimer.createTimeSt(e.time);
		try {
			switch (e.type) {
				case 1: unitSimulation.moveUnit(e.idNr); break;
				case 2: unitSimulation.setUnitFireFighting(e.idNr, e.time, timeSt, false); break;
				case 3: unitSimulation.setUnitUnActive(e.idNr, e.time, timeSt); break;
				// A spread event ignites pos only if the source cell from is still burning when
				// the event runs; otherwise nothing happens.
				case 4: if (fireSimulation.fireMapMatrix[e.from.x][e.from.y] == FireConstantsInterface.StateBurning) fireSimulation.startFire(e.pos); break;
				case 5: fireSimulation.closedOut(e.pos, false, e.time, timeSt); break;
				case 6: fireSimulation.burnedOut(e.pos, false, e.time, timeSt); break;
				case 7: fireSimulation.fireBreak(e.pos, false, e.time, timeSt); break;
				case 8: unitSimulation.setUnitDestroyedCalledByEventQueue(e.idNr); break;
				case 9: objectSimulation.setObjectDestroyedCalledByEventQueue(e.pos); break;
				case 10: unitSimulation.hoverOutOfFuelTest(e.idNr); break;
				case 11: fireSimulation.sabotageStartFire(e.pos, false, e.time, timeSt); break;
				case 12: personSimulation.transportLoadPerson(e.idNr, e.pos, false, e.time, timeSt); break;
				case 13: personSimulation.transportUnLoadPerson(e.idNr, e.pos, false, e.time, timeSt); break;
				default: errorLog.warning("Unknown event type " + e.type);
			}
		} catch (Exception ex) {
			// A failing handler is logged and its event dropped without being requeued; later
			// events still run.
			errorLog.warning("Error in event type " + e.type + " at " + timeSt + " : " + ex);
		}
	}

	public synchronized void disposeAllMembers() {
		queue = null;
		// Resetting nextEventTime as well stops the timer from seeing any event as due.
		nextEventTime = Long.MAX_VALUE;
		simulationTimer = null;
		fireSimulation = null;
		unitSimulation = null;
		objectSimulation = null;
		personSimulation = null;
	}
}
