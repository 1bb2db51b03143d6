/*
 * Shared image constants: -1 marks an unassigned id, and each create-method code is the index of
 * its name in CREATE_METHOD_ST_ARRAY.
 */
package weldelor.global.image;

public interface ImageConstants
{
    public static final int NOT_DEFINED_ID = -1;

    public static final int CREATE_METHOD_NOT_DEFINED  = 0;
    public static final int CREATE_METHOD_CREATE      = 1;
    public static final int CREATE_METHOD_LOAD        = 2;

    public static final String[] CREATE_METHOD_ST_ARRAY = {"NotDefined", "Create", "Load"};

}
