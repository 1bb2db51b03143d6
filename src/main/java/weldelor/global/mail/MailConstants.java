/*
 * Shared replacement characters that stand in for newlines and spaces.
 */
package weldelor.global.mail;

public interface MailConstants {
        static final char REPLACE_CHAR_NEW_LINE = '|';
        static final char REPLACE_CHAR_SPACE    = '_';
}
