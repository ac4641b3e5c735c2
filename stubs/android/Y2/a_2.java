// Stand-in under the made-up name the decompiled code uses for kotlin.ranges.IntProgression; hands on to it (iterator() gives the made-up iterator b_2).
package Y2;

import java.util.Iterator;
import kotlin.ranges.IntProgression;

public class a_2 implements Iterable<Integer> {
    public final IntProgression progression;

    public a_2(int start, int endInclusive, int step) {
        progression = IntProgression.Companion.fromClosedRange(start, endInclusive, step);
    }

    @Override
    public Iterator<Integer> iterator() {
        return new b_2(progression.iterator());
    }
}
