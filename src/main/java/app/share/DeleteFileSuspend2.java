package app.share;

import java.io.File;

/**
 * Coroutine step that deletes the given file when it exists; the boolean result of delete is
 * discarded.
 */
public final class DeleteFileSuspend2 extends K2.i implements S2.p_2 {
    public final File file;

    public DeleteFileSuspend2(File file, I2.d_2 completion) {
        super(2, completion);
        this.file = file;
    }

    @Override
    public final Object i(Object scope, Object completion) {
        return ((DeleteFileSuspend2) k((I2.d_2) completion, scope)).m(E2.k_2.a);
    }

    @Override
    public final I2.d_2 k(I2.d_2 completion, Object obj) {
        return new DeleteFileSuspend2(this.file, completion);
    }

    @Override
    public final Object m(Object result) {
        u3.l_2.U(result);
        File file = this.file;
        if (file.exists()) {
            file.delete();
        }

        return E2.k_2.a;
    }
}
