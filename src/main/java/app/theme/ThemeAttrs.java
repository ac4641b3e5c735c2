package app.theme;

/**
 * TypedArray 조회에 사용하는 attribute 리소스 ID 배열
 */
public abstract class ThemeAttrs {

    /**
     * Order matters: TypedArray indexes follow this array, so inserting or reordering entries
     * shifts every lookup index.
     */
    public static final int[] attrs = {
            16842948,
            16842987,
            16842993,
            2130903507,
            2130903508,
            2130903509,
            2130903510,
            2130903511,
            2130903674,
            2130904001,
            2130904058,
            2130904069
    };
}
