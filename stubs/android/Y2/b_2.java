// Stand-in under the made-up name the decompiled code uses for kotlin.collections.IntIterator (field c = hasNext, a() = nextInt); hands on to it.
package Y2;

import java.util.Iterator;
import kotlin.collections.IntIterator;

public final class b_2 implements Iterator<Integer> {
    private final IntIterator iterator;
    /** hasNext, kept current after each a() */
    public boolean c;

    public b_2(IntIterator iterator) {
        this.iterator = iterator;
        this.c = iterator.hasNext();
    }

    /** nextInt */
    public int a() {
        int value = iterator.nextInt();
        c = iterator.hasNext();
        return value;
    }

    @Override
    public boolean hasNext() {
        return c;
    }

    @Override
    public Integer next() {
        return a();
    }
}
