/*
 * Interaction type codes 0 to 3, each indexing its name in TYPE_ST_ARRAY, plus a property-change
 * name for score points.
 */
package weldelor.global.interaction;

public interface InteractionConstants
{
    public static final int TYPE_OBJECT         = 0;
    public static final int TYPE_VEHICLE        = 1;
    public static final int TYPE_PERSONNEL      = 2;
    public static final int TYPE_PERSON         = 3;

    public static final String[] TYPE_ST_ARRAY  =
            {
                "Object", "Vehicle", "Personnel", "Person"
            };

    public static final String PROPERTY_CHANGE_SCORE_POINTS = new String("PC_ScorePoints");

}
