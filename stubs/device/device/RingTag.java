// Stands in for the NFC ring (and for the cards that the write-ring flow checks): one tag with a UID, SAK, chip type
// and memory, reached through the real android.nfc.Tag and android.nfc.tech classes. The tag service below plays
// the part of the phone's NFC service (INfcTag): tech connect, raw transceive on the memory, NDEF read and write.
package device;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.nfc.ErrorCodes;
import android.nfc.FormatException;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Parcelable;

import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

public final class RingTag {

    public enum Chip {
        // NTAG21x: GET_VERSION storage-size byte, number of pages, user memory (pages 4 .. 4 + userPages - 1)
        NTAG213(0x0F, 45, 36), NTAG215(0x11, 135, 126), NTAG216(0x13, 231, 222),
        // MIFARE Classic 1K: 16 sectors of 4 blocks of 16 bytes
        MIFARE_CLASSIC_1K(0, 64, 0);

        final int sizeByte;
        final int units;
        final int userPages;

        Chip(int sizeByte, int units, int userPages) {
            this.sizeByte = sizeByte;
            this.units = units;
            this.userPages = userPages;
        }
    }

    private static final byte[] FACTORY_TRAILER = {
            -1, -1, -1, -1, -1, -1, (byte) 0xFF, 0x07, (byte) 0x80, 0x69, -1, -1, -1, -1, -1, -1};

    private final byte[] uid;
    private final Chip chip;
    private final byte[] memory;
    private int authenticatedSector = -1;

    /** A factory-fresh tag: an NTAG holds an empty NDEF message, a MIFARE Classic all-zero blocks and factory keys. */
    public RingTag(String uidHex, Chip chip) {
        this.uid = hex(uidHex);
        this.chip = chip;
        boolean classic = chip == Chip.MIFARE_CLASSIC_1K;
        if (uid.length != (classic ? 4 : 7)) {
            throw new IllegalArgumentException(chip + " takes a " + (classic ? 4 : 7) + "-byte UID");
        }
        memory = new byte[chip.units * (classic ? 16 : 4)];
        if (classic) {
            System.arraycopy(uid, 0, memory, 0, 4);
            memory[4] = (byte) (uid[0] ^ uid[1] ^ uid[2] ^ uid[3]);
            memory[5] = 0x08;
            memory[6] = 0x04;
            for (int trailer = 3; trailer < chip.units; trailer += 4) {
                System.arraycopy(FACTORY_TRAILER, 0, memory, trailer * 16, 16);
            }
        } else {
            System.arraycopy(uid, 0, memory, 0, 3);
            memory[3] = (byte) (0x88 ^ uid[0] ^ uid[1] ^ uid[2]);
            System.arraycopy(uid, 3, memory, 4, 4);
            memory[8] = (byte) (uid[3] ^ uid[4] ^ uid[5] ^ uid[6]);
            memory[9] = 0x48;
            memory[12] = (byte) 0xE1;
            memory[13] = 0x10;
            // The size byte is user bytes / 8: for NTAG215 126 * 4 / 8 = 63 (0x3F), for NTAG216
            // 111 (0x6F). The real chips ship with 0x3E and 0x6D.
            memory[14] = (byte) (chip.userPages * 4 / 8);
            System.arraycopy(new byte[] {0x03, 0x00, (byte) 0xFE}, 0, memory, 16, 3);
        }
    }

    /**
     * The tag the start holds to the phone: a 4-byte UID is a MIFARE Classic 1K card, a 7-byte one an NTAG215 ring.
     * A URL is written as an NDEF URI record (on the card: into its data blocks from sector 1 on).
     */
    public static RingTag of(String uidHex, String url) {
        RingTag ring = new RingTag(uidHex, uidHex.length() == 8 ? Chip.MIFARE_CLASSIC_1K : Chip.NTAG215);
        if (url != null) {
            byte[] tlv = ndefTlv(new NdefMessage(NdefRecord.createUri(url)));
            if (ring.chip == Chip.MIFARE_CLASSIC_1K) {
                for (int i = 0, block = 4; i < tlv.length; block++) {
                    if (block % 4 == 3) continue;
                    int n = Math.min(16, tlv.length - i);
                    System.arraycopy(tlv, i, ring.memory, block * 16, n);
                    i += n;
                }
            } else if (ring.service.ndefWrite(1, new NdefMessage(NdefRecord.createUri(url))) != ErrorCodes.SUCCESS) {
                throw new IllegalArgumentException("URL too long for " + ring.chip);
            }
        }
        return ring;
    }

    /** Gives every sector of a MIFARE Classic card this key as key A and key B (access bits as they are). */
    public RingTag keyed(String keyHex) {
        for (int trailer = 3 * 16; trailer < memory.length; trailer += 4 * 16) {
            System.arraycopy(hex(keyHex), 0, memory, trailer, 6);
            System.arraycopy(hex(keyHex), 0, memory, trailer + 10, 6);
        }
        return this;
    }

    /** Makes the phone one with NFC, switched on. Call before the activities look up the adapter. */
    public static NfcAdapter switchOnNfc(Context context) {
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** A real Tag, as the NFC service makes one at each discovery, whose techs reach this tag. */
    public Tag tag() {
        Bundle nfcA = new Bundle();
        nfcA.putShort("sak", (short) (chip == Chip.MIFARE_CLASSIC_1K ? 0x08 : 0x00));
        nfcA.putByteArray("atqa", chip == Chip.MIFARE_CLASSIC_1K ? new byte[] {0x04, 0x00} : new byte[] {0x44, 0x00});
        if (chip == Chip.MIFARE_CLASSIC_1K) {
            return new Tag(uid, new int[] {TagTechnology.NFC_A, TagTechnology.MIFARE_CLASSIC},
                    new Bundle[] {nfcA, new Bundle()}, 1, 0, service);
        }
        Bundle ultralight = new Bundle();
        ultralight.putBoolean("isulc", false);
        Bundle ndef = new Bundle();
        ndef.putParcelable("ndefmsg", service.ndefRead(1));
        ndef.putInt("ndefmaxlength", chip.userPages * 4 - 5);
        ndef.putInt("ndefcardstate", Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt("ndeftype", Ndef.TYPE_2);
        return new Tag(uid, new int[] {TagTechnology.NFC_A, TagTechnology.MIFARE_ULTRALIGHT, TagTechnology.NDEF},
                new Bundle[] {nfcA, ultralight, ndef}, 1, 0, service);
    }

    /** The discovery intent the NFC service sends (before it is filled into the dispatch PendingIntent). */
    public Intent discoveredIntent(IntentFilter[] filters) {
        NdefMessage message = chip == Chip.MIFARE_CLASSIC_1K ? null : service.ndefRead(1);
        // Foreground dispatch without filters takes every tag as TAG_DISCOVERED.
        Intent intent = new Intent(message != null && filters != null
                ? NfcAdapter.ACTION_NDEF_DISCOVERED : NfcAdapter.ACTION_TAG_DISCOVERED);
        intent.putExtra(NfcAdapter.EXTRA_TAG, tag());
        intent.putExtra(NfcAdapter.EXTRA_ID, uid);
        if (message != null) {
            intent.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] {message});
        }
        return intent;
    }

    /**
     * Holds the tag to the phone: the resumed activity that holds foreground dispatch (enabled and not disabled since)
     * gets the intent through onNewIntent. Answers that activity, or null when no activity in front waits for a tag.
     */
    public Activity tap(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        if (adapter == null || !adapter.isEnabled()) return null;
        ShadowForegroundDispatch nfc = Shadow.extract(adapter);
        Activity activity = nfc.getHolder();
        PendingIntent pending = nfc.getIntent();
        if (activity == null || pending == null || !activity.isResumed()) {
            return null;
        }
        Intent intent = new Intent(shadowOf(pending).getSavedIntent());
        intent.fillIn(discoveredIntent(nfc.getFilters()), 0);
        new Instrumentation().callActivityOnNewIntent(activity, intent);
        return activity;
    }

    private static byte[] ndefTlv(NdefMessage message) {
        byte[] bytes = message.toByteArray();
        ByteArrayOutputStream tlv = new ByteArrayOutputStream();
        tlv.write(0x03);
        if (bytes.length < 0xFF) {
            tlv.write(bytes.length);
        } else {
            tlv.write(0xFF);
            tlv.write(bytes.length >> 8);
            tlv.write(bytes.length);
        }
        tlv.write(bytes, 0, bytes.length);
        tlv.write(0xFE);
        return tlv.toByteArray();
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return b;
    }

    private final Service service = new Service();

    /** The phone's NFC service for this tag. */
    private final class Service extends INfcTag.Default {
        @Override
        public int connect(int handle, int technology) {
            return tag().hasTech(technology) ? ErrorCodes.SUCCESS : ErrorCodes.ERROR_NOT_SUPPORTED;
        }

        @Override
        public int reconnect(int handle) {
            authenticatedSector = -1;
            return ErrorCodes.SUCCESS;
        }

        @Override
        public boolean isPresent(int handle) {
            // Always present here; on a phone this turns false once the tag leaves the field.
            return true;
        }

        @Override
        public boolean isTagUpToDate(long cookie) {
            return true;
        }

        @Override
        public int getMaxTransceiveLength(int technology) {
            return 253;
        }

        @Override
        public Tag rediscover(int handle) {
            return tag();
        }

        @Override
        public TransceiveResult transceive(int handle, byte[] data, boolean raw) {
            byte[] answer = chip == Chip.MIFARE_CLASSIC_1K ? classic(data) : ntag(data);
            return new TransceiveResult(answer != null ? TransceiveResult.RESULT_SUCCESS
                    : TransceiveResult.RESULT_FAILURE, answer);
        }

        @Override
        public boolean isNdef(int handle) {
            return chip != Chip.MIFARE_CLASSIC_1K;
        }

        @Override
        public boolean ndefIsWritable(int handle) {
            return chip != Chip.MIFARE_CLASSIC_1K;
        }

        /** The first NDEF TLV of the user memory; null when there is none or it is empty. */
        @Override
        public NdefMessage ndefRead(int handle) {
            if (chip == Chip.MIFARE_CLASSIC_1K) return null;
            int end = 16 + chip.userPages * 4;
            for (int i = 16; i + 1 < end && memory[i] != (byte) 0xFE; ) {
                int type = memory[i] & 0xFF;
                if (type == 0x00) {
                    i++;
                    continue;
                }
                int length = memory[i + 1] & 0xFF;
                int value = i + 2;
                if (length == 0xFF) {
                    length = ((memory[i + 2] & 0xFF) << 8) | (memory[i + 3] & 0xFF);
                    value = i + 4;
                }
                if (type == 0x03) {
                    if (length == 0 || value + length > end) return null;
                    try {
                        return new NdefMessage(Arrays.copyOfRange(memory, value, value + length));
                    } catch (FormatException e) {
                        return null;
                    }
                }
                i = value + length;
            }
            return null;
        }

        @Override
        public int ndefWrite(int handle, NdefMessage message) {
            if (chip == Chip.MIFARE_CLASSIC_1K) return ErrorCodes.ERROR_NOT_SUPPORTED;
            byte[] tlv = ndefTlv(message);
            if (tlv.length > chip.userPages * 4) return ErrorCodes.ERROR_IO;
            System.arraycopy(tlv, 0, memory, 16, tlv.length);
            return ErrorCodes.SUCCESS;
        }

        /** NTAG21x commands: GET_VERSION, READ (4 pages), FAST_READ, WRITE (user pages). */
        private byte[] ntag(byte[] c) {
            int pages = chip.units;
            if (c.length == 1 && c[0] == 0x60) {
                return new byte[] {0x00, 0x04, 0x04, 0x02, 0x01, 0x00, (byte) chip.sizeByte, 0x03};
            }
            if (c.length == 2 && c[0] == 0x30 && (c[1] & 0xFF) < pages) {
                byte[] out = new byte[16];
                for (int i = 0; i < 4; i++) {
                    System.arraycopy(memory, ((c[1] & 0xFF) + i) % pages * 4, out, i * 4, 4);
                }
                return out;
            }
            if (c.length == 3 && c[0] == 0x3A && (c[1] & 0xFF) <= (c[2] & 0xFF) && (c[2] & 0xFF) < pages) {
                return Arrays.copyOfRange(memory, (c[1] & 0xFF) * 4, ((c[2] & 0xFF) + 1) * 4);
            }
            // Only user pages take a WRITE here. A real NTAG21x also takes the lock page, the CC
            // page (bits OR-ed in) and its configuration pages.
            if (c.length == 6 && c[0] == (byte) 0xA2 && (c[1] & 0xFF) >= 4 && (c[1] & 0xFF) < 4 + chip.userPages) {
                System.arraycopy(c, 2, memory, (c[1] & 0xFF) * 4, 4);
                return new byte[] {0x0A};
            }
            return null;
        }

        /** MIFARE Classic: AUTH with key A or B (opens one sector), READ and WRITE of a block in that sector. */
        private byte[] classic(byte[] c) {
            if (c.length == 12 && (c[0] == 0x60 || c[0] == 0x61) && (c[1] & 0xFF) < chip.units) {
                int sector = (c[1] & 0xFF) / 4;
                int key = (sector * 4 + 3) * 16 + (c[0] == 0x60 ? 0 : 10);
                boolean match = Arrays.equals(Arrays.copyOfRange(c, 2, 6), uid)
                        && Arrays.equals(Arrays.copyOfRange(c, 6, 12), Arrays.copyOfRange(memory, key, key + 6));
                authenticatedSector = match ? sector : -1;
                return match ? new byte[0] : null;
            }
            if (c.length >= 2 && (c[1] & 0xFF) < chip.units && (c[1] & 0xFF) / 4 == authenticatedSector) {
                int block = c[1] & 0xFF;
                if (c.length == 2 && c[0] == 0x30) {
                    byte[] out = Arrays.copyOfRange(memory, block * 16, block * 16 + 16);
                    // key A never reads back
                    if (block % 4 == 3) Arrays.fill(out, 0, 6, (byte) 0);
                    return out;
                }
                // Every authenticated block but 0 takes a WRITE here, sector trailers included. A
                // real card first checks the sector's access bits for the key used.
                if (c.length == 18 && c[0] == (byte) 0xA0 && block != 0) {
                    System.arraycopy(c, 2, memory, block * 16, 16);
                    return new byte[0];
                }
            }
            return null;
        }
    }
}
