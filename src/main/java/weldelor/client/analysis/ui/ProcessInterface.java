package weldelor.client.analysis.ui;

/**
 * Receives the status and process messages of the analysis tools.
 */
public interface ProcessInterface extends ProcessConstantsInterface
{
	public void setFootText(String text, Integer messageType);
}
