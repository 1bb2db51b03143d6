package weldelor.global.sequence;

/**
 * Shared by the sequence and log file classes that implement it; it declares no constant of its
 * own.
 */
public interface SequenceConstants
{
}
