/*
 * Declares no members of its own and only implements SequenceConstants.
 */
package weldelor.client.analysis.logFile.versionUpdate;

import weldelor.global.sequence.SequenceConstants;

public class GenerateBase implements SequenceConstants
{
}
