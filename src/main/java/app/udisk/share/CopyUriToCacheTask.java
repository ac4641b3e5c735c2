/*
 * Copies the content behind a Uri into a file of the given name in the activity's cache directory
 * and returns that File, as a Kotlin suspend lambda. create makes a fresh copy bound to a new
 * continuation, and invoke builds one and runs invokeSuspend at once with Unit. invokeSuspend does
 * all the work without suspending. The name is checked against the cache directory before any
 * stream is opened, and IOExceptions leave the lambda unchecked through sneakyThrow.
 */
package app.udisk.share;

import android.net.Uri;

import com.obnonix.app.ui.udisk.UdiskShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

public final class CopyUriToCacheTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UdiskShareActivity activity;

    public final String fileName;

    public final Uri uri;

    public CopyUriToCacheTask(UdiskShareActivity udiskShareActivity, String fileName, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.activity = udiskShareActivity;
        this.fileName = fileName;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CopyUriToCacheTask(this.activity, this.fileName, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CopyUriToCacheTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        UdiskShareActivity udiskShareActivity = this.activity;
        File cacheDir = udiskShareActivity.getCacheDir();
        File file = new File(cacheDir, this.fileName);
        try {
            // The canonical path must sit strictly inside the cache directory. With the cache at
            // /c, a name of "../x" resolves to /x and fails the "/c/" prefix test, so the task
            // ends here before anything is opened.
            if (!file.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + this.fileName);
            }
            InputStream inputStream = udiskShareActivity.getContentResolver().openInputStream(this.uri);
            // When the resolver gives no stream, nothing is written, but the File is still
            // returned below.
            if (inputStream != null) {
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    long copied;
                    try {
                        // Copies in 8192-byte chunks. FileOutputStream truncates any file that
                        // already has this name.
                        copied = ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192);
                    } catch (Throwable t) {
                        // closeFinally closes the output stream and adds any close failure to t as
                        // suppressed, so the copy error is the one rethrown.
                        CloseableKt.closeFinally(fileOutputStream, t);
                        throw t;
                    }
                    fileOutputStream.close();
                    new Long(copied);
                } catch (Throwable t) {
                    // The input stream is closed the same way, so a failure while opening or
                    // writing the file still releases the resolver's stream.
                    CloseableKt.closeFinally(inputStream, t);
                    throw t;
                }
                inputStream.close();
            }
            return file;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
