/*
 * Keeps a game clock in whole seconds and as HH:mm:ss text, and publishes each new value to
 * property-change listeners. A Swing Timer drives the clock: each tick calls step(). Game time is
 * always the current system time minus diffDate, so setTime, stepSeconds and startSession move the
 * clock by moving diffDate. In play mode the text is refreshed on every fifth tick; in replay mode
 * it is refreshed on every tick and scaled by replaySpeed. Callers set the mode before start(),
 * switch counting on with setTimeRunning, and end with close().
 */
package weldelor.client.client.client;

import weldelor.global.env.Environment;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.Timer;

public class ClientTimer implements ClientTimerConstants, ActionListener {
    // Object variables set by setVar-methods
    private Environment systemObjects_Env;
    public void systemObjects_SetEnv(Environment systemObjects_Env) {this.systemObjects_Env = systemObjects_Env;}
    
    /**
     * Chooses the tick interval in start() and the branch taken in step(); it must be set before
     * start() to affect the delay.
     */
    private boolean isReplay = false;
    private boolean timeRunning;
    private long currentTime;
    public void setIsReplay(boolean isReplay) {this.isReplay = isReplay;}
    /**
     * Fires the running event with the old and new values, so PropertyChangeSupport sends nothing
     * when the value is unchanged. When counting is switched on, setTime(timeString) re-anchors
     * diffDate to the shown time, so real time spent stopped is not counted; any sub-second
     * progress is dropped because the text holds whole seconds.
     */
    public void setTimeRunning(boolean newTimeRunning) {
        Boolean oldValueTimeRunning = timeRunning; 
        timeRunning = newTimeRunning;
        try {
            propertyChangeSupport.firePropertyChange(CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, new Boolean(oldValueTimeRunning.booleanValue()), new Boolean(newTimeRunning));
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error while Fire CHANGE_STATE Event:" + e.toString());
            systemObjects_Env.getErrorLog().warning("Number of Listeners = " + propertyChangeSupport.getPropertyChangeListeners(CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING).length);
            e.printStackTrace();
        }
        
        if (timeRunning) {
            setTime(timeString);
        }
    }
    public boolean getTimeRunning() { return timeRunning; }
    /**
     * Game time in whole seconds; volatile so that reads from other threads see the value written
     * by the latest tick.
     */
    private volatile long timeCounter=0;
    public long getTimeCounter() { return timeCounter; }
    public String timeString = "00:00:00";
    /**
     * Play ticks every 200 ms and step() publishes on every fifth tick, so the clock text changes
     * about once per second; replay ticks every 500 ms and publishes on each tick.
     */
    private int playInterval = 200;
    private int replayInterval = 500;
    /**
     * Real-time millis at which game time was zero, so game time is System.currentTimeMillis() -
     * diffDate.
     */
    private long diffDate = 0;
    private volatile Timer timer;
    public ThreadGroup threadGroup;
    public int threadGroupPriority = 3; 
    private volatile SimpleDateFormat dateFormatter;
    private String lastDisplayedTimeSt;
    private int stepCount = 0;
    private int replaySpeed = 1;
    public void setReplaySpeed(int replaySpeed) {this.replaySpeed = replaySpeed;}
    public int getReplaySpeed() {return replaySpeed;}
    /**
     * Real time of the last replay step or re-anchor, so that each replay step scales only the
     * time since then.
     */
    public long replayLastDate = 0;

    public ClientTimer(ThreadGroup threadGroup, int threadGroupPriority) {
        this.threadGroup = threadGroup;
        this.threadGroupPriority = threadGroupPriority;
        createPropertyChangeSupport();
        timeRunning = false;
        // The 10 s delay is only a placeholder; start() always sets the real delays before
        // starting.
        timer = new Timer(10000, this);
        
        dateFormatter = new SimpleDateFormat("HH:mm:ss");
        // GMT keeps a millisecond duration, formatted as a Date, free of the local zone offset.
        // For example, 3725000 ms shows as "01:02:05". Because of HH, the text wraps after 24
        // hours.
        dateFormatter.setCalendar(Calendar.getInstance(TimeZone.getTimeZone("GMT")));
    }

    @Override
    protected void finalize() {
        disposeAllCreatedObjects();
        disposeAllGivenObjects();
    }
    
    public void dispose() {
        disposeAllCreatedObjects();
        disposeAllGivenObjects();
    }
    
    private void disposeAllGivenObjects() {
        threadGroup = null;
        systemObjects_Env = null;
    }
    
    private void disposeAllCreatedObjects() {
        try {
            if (timer != null) {
                close();
                timer = null;
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
        }
        timeString = null;
        dateFormatter = null;
        lastDisplayedTimeSt = null;
    }
    
    public void start() {
        if (!isReplay) {
            timer.setDelay(playInterval);
        }
        else {
            timer.setDelay(replayInterval);
        }
        // The first tick comes after one full interval, the same as the later ones.
        timer.setInitialDelay(timer.getDelay());
        timer.start();
    }

    // Every object that uses this class must call this method in the close method of end the timer.
    public void close() {
        try {
            if (timer != null) {
                timer.stop();
                while ((timer != null) && (timer.isRunning())) {
                    // Busy-wait until the timer has stopped
                }
                if (timer != null) {
                timer = null;
                }
                // timer is already null here, so the disposeAllCreatedObjects call inside
                // dispose() skips calling close() a second time.
                dispose();
            }
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error : " + e.toString());
        }
    }

    private void propertyChangeTime() {
        // Publishes only when timeString differs, ignoring case, from lastDisplayedTimeSt. The old
        // value "" never equals the time text, so PropertyChangeSupport never suppresses the
        // event.
        if (!timeString.equalsIgnoreCase(lastDisplayedTimeSt)) {
            try {
                propertyChangeSupport.firePropertyChange(CLIENT_TIMER_PROPERTY_CHANGE_TIME_STRING, "", new String(timeString));
            } catch (Exception e) {
                systemObjects_Env.getErrorLog().warning("Error while Fire CHANGE_TIME_STRING Event:" + e.toString());
            }

            // The seconds event is built only when a listener is registered under that property
            // name.
            if (propertyChangeSupport.getPropertyChangeListeners(CLIENT_TIMER_PROPERTY_CHANGE_TIME_LONG).length > 0) {
                try {
                    propertyChangeSupport.firePropertyChange(CLIENT_TIMER_PROPERTY_CHANGE_TIME_LONG, "", new Long(timeCounter));
                } catch (Exception e) {
                    systemObjects_Env.getErrorLog().warning("Error while Fire CHANGE_TIME_LONG Event:" + e.toString());
                }
            }
        }
    }

    private void propertyChangeTimeRunning() {
        if (!timeString.equalsIgnoreCase(lastDisplayedTimeSt)) {
            try {
                propertyChangeSupport.firePropertyChange(CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING, "", new Boolean(timeRunning));
            } catch (Exception e) {
                systemObjects_Env.getErrorLog().warning("Error while Fire CLIENT_TIMER_PROPERTY_CHANGE_TIME_RUNNING Event:" + e.toString());
                e.printStackTrace();
            }
        }
    }

    public void step() {
        if (timeRunning) {
            if (!isReplay) {
                stepCount++;
                // stepCount has to reach 5 before a publish, which at the 200 ms play interval is
                // once per second.
                if (stepCount > 4) {
                    currentTime = System.currentTimeMillis();

                    // For example, if diffDate is 808000 ms before now, timeCounter becomes 808
                    // and the text becomes "00:13:28".
                    timeCounter = (currentTime - diffDate) / 1000;
                    timeString = dateFormatter.format(new Date(currentTime - diffDate));
                    propertyChangeTime();
                    stepCount = 0;
                }
            }
            else {
                currentTime = System.currentTimeMillis();
                // Moving diffDate back by the elapsed real time times (replaySpeed - 1) makes game
                // time run replaySpeed times as fast. With speed 3 and 500 ms elapsed, diffDate
                // drops by 1000, so the clock gains 1500 ms. Speed 1 leaves diffDate unchanged.
                diffDate = diffDate - (currentTime - replayLastDate) * (replaySpeed - 1);
                
                replayLastDate = currentTime;
                
                timeCounter = (currentTime - diffDate) / 1000;
                timeString = dateFormatter.format(new Date(currentTime - diffDate));

                propertyChangeTime();
            }
        }
    }

    // time is a string ex: "00:13:28"
    public void setTime(String time) {
        try {
            // Reads fixed positions of "HH:mm:ss", so "00:13:28" gives 28 + 60*13 + 3600*0 = 808
            // seconds. A shorter or non-numeric string throws before timeCounter is assigned, and
            // the error is only logged.
            timeCounter =
                Integer.parseInt(time.substring(6,8)) + /* SECOND */
                60 * Integer.parseInt(time.substring(3,5)) + /* MINUTE */
                3600 * Integer.parseInt(time.substring(0,2)); /* HOUR */
            timeString = time;
            currentTime = System.currentTimeMillis();
            // Anchors diffDate so that step() continues from this time; replayLastDate is reset so
            // the next replay step scales only time after this call.
            diffDate = (currentTime - 1000 * timeCounter);
            replayLastDate = currentTime;
            propertyChangeTime();
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error :" + e.toString());
        }
    }

    // time in seconds
    public void setTime(int timeSeconds) {
        try {
            timeCounter = timeSeconds;
            // timeCounter is a long, so the product is computed in long arithmetic. For example,
            // 90 seconds gives "00:01:30".
            timeString = dateFormatter.format(new Date(timeCounter * 1000));
            currentTime = System.currentTimeMillis();
            diffDate = (currentTime - 1000 * timeCounter);
            replayLastDate = currentTime;
            propertyChangeTime();
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error :" + e.toString());
        }
    }

    private long currentGameTimeMillis = 0;
    public long getCurrentGameTimeMillis() {
        // While counting, the value is recomputed from diffDate; otherwise the last stored value
        // is returned, which stays fixed during a pause.
        if (timeRunning) {
            currentGameTimeMillis = System.currentTimeMillis() - diffDate;            
        }
        return currentGameTimeMillis;
    }
    public void setCurrentGameTimeMillis() {
        currentGameTimeMillis = System.currentTimeMillis() - diffDate;            
    }
    
    // nrOfSeconds is the number of seconds to forward.
    public void stepSeconds(int nrOfSeconds) {
        try {
            
            // Resets the replay base so the next replay tick scales only time after this call.
            // diffDate moves back by the same amount, so the next step() keeps the forward step.
            replayLastDate = System.currentTimeMillis();
            diffDate = diffDate - 1000L * nrOfSeconds;
            
            // The text is formatted from the updated seconds, so adding 30 to 808 gives 838 and
            // "00:13:58".
            timeCounter = timeCounter + nrOfSeconds;
            timeString = dateFormatter.format(new Date(timeCounter * 1000));
            propertyChangeTime();
        } catch (Exception e) {
            systemObjects_Env.getErrorLog().warning("Error :" + e.toString());
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only ticks from this instance's own timer advance the clock.
        if (timer.equals(e.getSource())) {
            step();
        }
    }

    // Property Change methods & Events
    protected transient PropertyChangeSupport propertyChangeSupport;
    public boolean existPropertyChangeSupport() {
        return (propertyChangeSupport != null);
    }
    public void createPropertyChangeSupport() {
        propertyChangeSupport = new PropertyChangeSupport(this);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(propertyName,listener);
    }
    
    public void removeAllPropertyChangeListener() {
        // The returned array also holds name-bound listeners wrapped as proxies, and
        // removePropertyChangeListener accepts those, so both general and named listeners are
        // removed.
        PropertyChangeListener[] listeners = propertyChangeSupport.getPropertyChangeListeners();
        for(int i=0;i<listeners.length;i++) {
            propertyChangeSupport.removePropertyChangeListener(listeners[i]);
        }
    }

    // If a session starts or resumes from the stored game time
    public void startSession() {
        // Re-anchors diffDate so that game time resumes at the value stored by pauseSession or
        // setCurrentGameTimeMillis. For example, a stored value of 60000 makes the clock read one
        // minute at the moment of the call.
        diffDate = System.currentTimeMillis() - currentGameTimeMillis; 
    }
    
    // If a pause starts
    public void pauseSession() {
        setCurrentGameTimeMillis();
    }

    public void stopSession() {
    }
    

}
