/*
 * Declares a single shared char constant, the underscore, for types that implement or refer to
 * this interface.
 */
package weldelor.cloud.cloudSession;

public interface CloudSessionConstants
{
   static final char REPLACE_CHAR_SPACE = '_';
}
