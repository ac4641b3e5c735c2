// Stand-in under the made-up name the decompiled code uses for kotlin.ranges.IntRange (a progression with step 1); hands on to it.
package Y2;

public class c_2 extends a_2 {
    public c_2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
