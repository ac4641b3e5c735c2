/*
 * Reads the URI stored on an NFC tag and hands it back through a shared Ref.ObjectRef rather than
 * a return value. The body connects with NDEF, reads the message and closes the connection. It
 * writes the URI text into result only when the first record is a well-known URI record. In every
 * other case, including any exception, result keeps whatever the caller put there. It never
 * suspends, so it can run as a coroutine or directly through invoke().
 */
package app.device.config;

import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.Ndef;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Arrays;

public final class ReadNfcUriCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Tag tag;
   /**
    * A holder owned by the caller and shared with every copy made by create, so the URI lands
    * where the caller reads it.
    */
   public final Ref.ObjectRef result;

   public ReadNfcUriCoroutine(final Tag tag, final Ref.ObjectRef result, final Continuation continuation) {
      super(2, continuation);
      this.tag = tag;
      this.result = result;
   }

   /** For a direct, blocking read (NfcTagHandlerCoroutine runs it on the IO dispatcher). */
   public ReadNfcUriCoroutine(final Tag tag, final Ref.ObjectRef result) {
      this(tag, result, null);
   }

   /** Reads the tag now, on the calling thread. */
   public final Unit invoke() {
      // A Unit state passes throwOnFailure, so the body runs once and blocks on tag I/O on the
      // calling thread.
      invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(final Object scope, final Object continuation) {
      ReadNfcUriCoroutine coroutine = (ReadNfcUriCoroutine)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      // The copy's body runs at once and never suspends, so Unit is returned only after the read
      // has finished.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(final Object value, final Continuation continuation) {
      return new ReadNfcUriCoroutine(this.tag, this.result, continuation);
   }

   @Override
   public final Object invokeSuspend(Object state) {
      // Rethrows if the resumed state carries a failure; a Unit state passes through.
      ResultKt.throwOnFailure(state);

      try {
         Ndef ndef = Ndef.get(this.tag);
         // Ndef.get gives null for a tag without NDEF support, and such a tag is left unread.
         if (ndef != null) {
            ndef.connect();
            NdefMessage message;
            // The connection is closed right after reading, also when the read throws and the
            // catch below takes over.
            try {
               message = ndef.getNdefMessage();
            } finally {
               ndef.close();
            }
            // getNdefMessage can return null for an NDEF tag with no message, in which case
            // nothing is written.
            if (message != null) {
               NdefRecord[] records = message.getRecords();
               Intrinsics.checkNotNullExpressionValue(records, "getRecords(...)");
               boolean empty;
               if (records.length == 0) {
                  empty = true;
               } else {
                  empty = false;
               }

               if (!empty) {
                  NdefRecord record = message.getRecords()[0];
                  // only a well-known URI record in first position is read
                  if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_URI)) {
                     Ref.ObjectRef uriHolder = this.result;
                     // toUri expands the record's abbreviated URI prefix into a full URI. A null
                     // result stores null in the holder.
                     Uri uri = record.toUri();
                     String uriText;
                     if (uri != null) {
                        uriText = uri.toString();
                     } else {
                        uriText = null;
                     }

                     uriHolder.element = uriText;
                  }
               }
            }
         }
      } catch (Exception exception) {
         // Any I/O or format failure is printed and swallowed, so callers see the holder unchanged
         // rather than an exception.
         exception.printStackTrace();
      }

      return Unit.INSTANCE;
   }
}
