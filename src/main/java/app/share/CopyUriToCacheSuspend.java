/*
 * Copies the content behind a shared URI into a file with the given name inside the app's cache
 * directory, and returns that File from the coroutine body. The name is checked against the cache
 * directory before anything is opened. Both streams are closed whether the copy succeeds or fails.
 */
package app.share;

import android.net.Uri;

import com.obnonix.app.ui.share.ShareReceiverActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

public final class CopyUriToCacheSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShareReceiverActivity activity;
    public final String fileName;
    public final Uri uri;

    public CopyUriToCacheSuspend(ShareReceiverActivity activity, String fileName, Uri uri, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.fileName = fileName;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CopyUriToCacheSuspend) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new CopyUriToCacheSuspend(this.activity, this.fileName, this.uri, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            ShareReceiverActivity activity = this.activity;
            File cacheDir = activity.getCacheDir();
            File outFile = new File(cacheDir, this.fileName);
            // Canonical paths resolve "..", so a name like "../x" lands outside the cache
            // directory and is rejected; the appended separator also rejects a name that resolves
            // to the cache directory itself.
            if (!outFile.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + this.fileName);
            }
            InputStream input = activity.getContentResolver().openInputStream(this.uri);
            // When the resolver returns a null stream, nothing is written, yet outFile is still
            // returned as the result.
            if (input != null) {
                try {
                    FileOutputStream output = new FileOutputStream(outFile);
                    try {
                        // Copies through an 8192-byte buffer until the input ends.
                        ByteStreamsKt.copyTo(input, output, 8192);
                    } catch (Throwable e) {
                        // closeFinally closes output while keeping e as the primary exception; e
                        // then reaches the outer handler, which closes input the same way.
                        CloseableKt.closeFinally(output, e);
                        throw e;
                    }
                    output.close();
                } catch (Throwable e) {
                    CloseableKt.closeFinally(input, e);
                    throw e;
                }
                input.close();
            }

            return outFile;
        } catch (Throwable e) {
            // rethrowUnchecked lets checked exceptions such as IOException leave invokeSuspend,
            // which declares none, without wrapping them.
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
