package weldelor.global.fire;

import java.awt.Point;

/**
 * A fire state of one cell at a time, real (from the server or a load) or predicted, with the
 * times at which the cell ignites each of its eight neighbours and burns out (PredictionMgr).
 */
public class FireStatePrediction
{
    public Point pos;
    public int currentState;
    public boolean stateDone = false;
    public long time;
    public float windSpeed;
    public int windDirection;

    public long burnedOutTime;
    public long firstIgnitTime, lastIgnitTime;
    public long ignitTimeN, ignitTimeNE, ignitTimeE, ignitTimeSE, ignitTimeS, ignitTimeSW, ignitTimeW, ignitTimeNW;

    public FireStatePrediction(int state, Point pos, long time, float windSpeed, int windDirection)
    {
        this.currentState = state;
        this.pos = pos;
        this.time = time;
        this.windSpeed = windSpeed;
        this.windDirection = windDirection;
    }
}
