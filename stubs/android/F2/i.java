// Stand-in under the made-up name the decompiled code uses for kotlin.collections.ArrayDeque (final, so this is a deque of its own with the members the code calls).
package F2;

public class i<E> extends java.util.ArrayDeque<E> {
    public i() {
    }
}
