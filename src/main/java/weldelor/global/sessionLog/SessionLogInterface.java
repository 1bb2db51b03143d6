/*
 * Single callback that receives each SessionLogData record to be logged.
 */
package weldelor.global.sessionLog;

public interface SessionLogInterface
{

    public void log(SessionLogData sessionLogData);

}
