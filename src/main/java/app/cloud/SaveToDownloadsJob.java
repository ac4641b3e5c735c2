/*
 * Downloads a URL into the shared Downloads collection through MediaStore and returns a boxed
 * Result holding the new item's Uri. The row is first inserted as pending. The HTTP body is then
 * streamed into it while percentages go to an optional progress callback, and clearing the pending
 * flag publishes the row. On any failure the row is deleted and a failure Result is returned
 * instead of an exception being thrown. The HTTP call blocks inside invokeSuspend, which has no
 * suspension point.
 */
package app.cloud;

import com.obnonix.app.R;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class SaveToDownloadsJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;
   public final String fileName;
   public final String url;
   /**
    * May be null. It first receives 0 when the size is known or null when it is not, then
    * percentages from 0 to 100, and 100 at the end.
    */
   public final Function1 progress;

   public SaveToDownloadsJob(Context context, String fileName, String url, Function1 progress, Continuation completion) {
      super(2, completion);
      this.context = context;
      this.fileName = fileName;
      this.url = url;
      this.progress = progress;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      // Makes a fresh copy bound to the given completion and runs it through in one call; the
      // scope is not kept.
      return ((SaveToDownloadsJob) this.create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new SaveToDownloadsJob(this.context, this.fileName, this.url, this.progress, completion);
   }

   @Override
   public final Object invokeSuspend(Object rawResult) {
      ResultKt.throwOnFailure(rawResult);
      Context appContext = this.context.getApplicationContext();
      UpdateRepository repository = UpdateRepository.INSTANCE;
      // Matches backslash, slash, colon, asterisk, question mark, double quote, angle brackets and
      // pipe, so that "a/b:c.apk" becomes "a_b_c.apk".
      Pattern compile = Pattern.compile("[\\\\/:*?\"<>|]");
      Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
      String name = this.fileName;
      Intrinsics.checkNotNullParameter(name, "input");
      String safeName = compile.matcher(name).replaceAll("_");
      Intrinsics.checkNotNullExpressionValue(safeName, "replaceAll(...)");
      String guessedType = URLConnection.guessContentTypeFromName(safeName);
      // guessContentTypeFromName returns null for an extension it does not know, and this falls
      // back to a generic binary type.
      String mimeType = guessedType == null ? "application/octet-stream" : guessedType;

      ContentResolver resolver = appContext.getContentResolver();
      ContentValues values = new ContentValues();
      values.put("_display_name", safeName);
      values.put("mime_type", mimeType);
      values.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
      // A pending item stays hidden from other apps while it is written; the flag is cleared only
      // after the copy succeeds.
      values.put("is_pending", 1);
      Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
      // insert returns null when no row could be created, so there is nothing to delete before
      // returning the failure.
      if (uri == null) {
         return ResultBox.box(ResultKt.createFailure(new IllegalStateException(appContext.getString(R.string.download_write_failed))));
      }

      try {
         Request request = new Request.Builder()
            .url(this.url)
            .method("GET", null)
            .build();

         // try-with-resources closes the response, and its body with it, on every way out of this
         // block.
         try (Response response = UpdateRepository.client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
               // Each early exit deletes the pending row so that no empty entry is left in
               // Downloads.
               resolver.delete(uri, null, null);
               return ResultBox.box(ResultKt.createFailure(new IllegalStateException(
                  appContext.getString(R.string.download_failed_http, String.valueOf(response.code())))));
            }
            ResponseBody body = response.body();
            if (body == null) {
               resolver.delete(uri, null, null);
               return ResultBox.box(ResultKt.createFailure(new IllegalStateException(appContext.getString(R.string.download_failed))));
            }
            long contentLength = body.contentLength();

            Function1 progress = this.progress;
            if (progress != null) {
               // OkHttp reports -1 for an unknown length, so both -1 and 0 send null here and let
               // the caller show an indeterminate state.
               progress.invoke(contentLength > 0L ? Integer.valueOf(0) : null);
            }

            OutputStream outputStream = resolver.openOutputStream(uri, "w");
            if (outputStream == null) {
               resolver.delete(uri, null, null);
               return ResultBox.box(ResultKt.createFailure(new IllegalStateException(appContext.getString(R.string.download_failed))));
            }

            try (OutputStream output = outputStream;
                 InputStream input = body.source().inputStream()) {
               byte[] buffer = new byte[8192];
               long copied = 0L;
               // Starting at -1 lets the first computed percentage be reported even when it is 0.
               int lastPercent = -1;
               while (true) {
                  int num = input.read(buffer);
                  if (num == -1) {
                     break;
                  }

                  output.write(buffer, 0, num);
                  copied += (long) num;
                  if (contentLength > 0L) {
                     // Example: 5 MB copied of 20 MB gives 25, and coerceIn caps the reported
                     // value at 100 if more bytes arrive than were declared.
                     int percent = (int) (100L * copied / contentLength);
                     // Report only when the whole percentage changes
                     if (percent != lastPercent) {
                        if (progress != null) {
                           progress.invoke(RangesKt.coerceIn(percent, 0, 100));
                        }
                        lastPercent = percent;
                     }
                  }
               }
               // Flushing before the stream closes makes sure every byte reaches the item before
               // it is published.
               output.flush();
            }
         }

         ContentValues pendingValues = new ContentValues();
         pendingValues.put("is_pending", 0);
         // Clearing is_pending makes the finished file visible in Downloads.
         resolver.update(uri, pendingValues, null, null);
         if (this.progress != null) {
            // 100 is sent even when the length was unknown and no percentage was reported during
            // the copy.
            this.progress.invoke(100);
         }
         return ResultBox.box(uri);
      } catch (Exception e) {
         // Errors from the network, the streams or the resolver all arrive here; the partial row
         // is removed and the exception is returned inside a failure Result.
         resolver.delete(uri, null, null);
         return ResultBox.box(ResultKt.createFailure(e));
      }
   }
}
