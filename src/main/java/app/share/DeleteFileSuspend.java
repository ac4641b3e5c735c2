package app.share;

import java.io.File;

/**
 * Coroutine step that deletes the file if it exists, ignoring whether the delete succeeds.
 */
public final class DeleteFileSuspend extends K2.i implements S2.p_2 {
    public final File file;

    public DeleteFileSuspend(File file, I2.d_2 completion) {
        super(2, completion);
        this.file = file;
    }

    @Override
    public final Object i(Object scope, Object completion) {
        return ((DeleteFileSuspend) k((I2.d_2) completion, scope)).m(E2.k_2.a);
    }

    @Override
    public final I2.d_2 k(I2.d_2 completion, Object obj) {
        return new DeleteFileSuspend(this.file, completion);
    }

    @Override
    public final Object m(Object result) {
        u3.l_2.U(result);
        File file = this.file;
        // A missing file is not an error.
        if (file.exists()) {
            file.delete();
        }

        return E2.k_2.a;
    }
}
