package app.resources;

/** Attribute ids of a styleable resource. */
public abstract class StyleableAttrs {

    /**
     * The ids are listed in ascending numeric order.
     */
    public static final int[] ATTR_IDS = new int[]{ 16842948, 16842987, 16842993, 2130903479, 2130903480,
    2130903481, 2130903482, 2130903483, 2130903635, 2130903977, 2130904037, 2130904052};
}
