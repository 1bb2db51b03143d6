/*
 * Two character constants, '|' for new lines and '_' for spaces, shared by the diary classes.
 */
package weldelor.global.diary;

public interface DiaryConstants {

    char REPLACE_CHAR_NEW_LINE = '|';
    char REPLACE_CHAR_SPACE    = '_';

}
