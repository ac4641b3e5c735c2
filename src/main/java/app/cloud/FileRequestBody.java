/*
 * Streams a file as an OkHttp request body and reports upload progress as whole percentages
 * through a callback. The media type and length come from the constructor, not from the file.
 * writeTo copies the file into the sink in chunks of up to 8192 bytes and measures progress
 * against that given length.
 */
package app.cloud;

import java.io.File;
import java.io.FileNotFoundException;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class FileRequestBody extends RequestBody {
   public final String mediaType;
   /**
    * Serves as the declared Content-Length and as the divisor for progress, so a zero value makes
    * the percentage division in writeTo throw ArithmeticException.
    */
   public final long contentLength;
   public final File file;
   public final Function1 callback;

   public FileRequestBody(String mediaType, long contentLength, File file, Function1 callback) {
      this.mediaType = mediaType;
      this.contentLength = contentLength;
      this.file = file;
      this.callback = callback;
   }

   @Override
   public final long contentLength() {
      return this.contentLength;
   }

   @Override
   public final MediaType contentType() {
      // MediaType.parse returns null for a string it cannot parse, which leaves the body with no
      // content type.
      return MediaType.parse(this.mediaType);
   }

   @Override
   public final void writeTo(BufferedSink sink) throws FileNotFoundException {
      try {
         File file = this.file;
         Intrinsics.checkNotNullParameter(file, "<this>");
         Source closable = Okio.source(file);
         long total = this.contentLength;
         try {
            Buffer buffer = new Buffer();
            long written = 0L;
            int lastPercent = 0;
            long read;
            // read returns -1 at end of file; each pass moves up to 8192 bytes into the buffer and
            // then writes all of them to the sink.
            while ((read = closable.read(buffer, 8192L)) != -1L) {
               sink.write(buffer, read);
               written += read;
               // Multiplying before dividing keeps whole percentages in long arithmetic: 3000 of
               // 12000 bytes gives 100*3000/12000 = 25.
               int percent = (int) (100L * written / total);
               // Report only when the whole percentage changes
               if (percent != lastPercent) {
                  // Values can jump, for example from 25 to 50 when one chunk covers a quarter of
                  // the file, and 0 is never reported because lastPercent starts at 0.
                  this.callback.invoke(percent);
                  lastPercent = percent;
               }
            }
         } catch (Throwable throwable) {
            // closeFinally closes the source and attaches any close failure to the original
            // throwable as suppressed, and then that throwable is rethrown.
            CloseableKt.closeFinally(closable, throwable);
            throw throwable;
         }
         closable.close();
      } catch (Throwable thrown) {
         // Any failure, including checked ones, leaves writeTo unchanged and unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
