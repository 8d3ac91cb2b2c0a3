/*
 * Persists cache entries, keyed by string and by integer id, to a versioned file with an optional
 * encrypted body and a summed-hash check. Loading first restores a leftover backup over the
 * primary. It then reads entries into a HashMap and a SparseArray, and wipes the maps and both
 * files when the version, encryption, hash or end-of-stream check fails. Writing reuses an xm7
 * wrapper and always emits version 2, unencrypted. The dirty flag marks unsaved changes so that i
 * skips writing when nothing changed; flushPendingRequests also sets and clears it around its own
 * work.
 */
package unnamed;

import android.util.SparseArray;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.HashMap;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DiskCacheIndex implements qj0 {
    public static final CoroutineContextHolder FACTORY = new CoroutineContextHolder(0);
    public Object delegate;
    public Object fileSet;
    public boolean dirty;
    public Object journalWriter;
    public Object secondaryDelegate;

    public DiskCacheIndex(mn2 delegate, TrackFormat secondaryDelegate, dj9 fileSet, y69 journalWriter, boolean dirty) {
        this.delegate = delegate;
        this.secondaryDelegate = secondaryDelegate;
        this.fileSet = fileSet;
        this.journalWriter = journalWriter;
        this.dirty = dirty;
    }

    /**
     * Mixes the key hash and id, then version-dependent metadata. For example, id 2 with key hash
     * 10 gives 72. Below version 2 the result is 72 * 31 plus the folded length; from version 2 on
     * it is 72 * 31 plus the metadata hash.
     */
    public static int computeEntryHash(oj0 entry, int version) {
        int hash = entry.b.hashCode() + (entry.a * 31);
        yi1 metadata = entry.e;
        if (version < 2) {
            long length = c61.a(metadata);
            return (hash * 31) + ((int) (length ^ (length >>> 32)));
        }
        return metadata.hashCode() + (hash * 31);
    }

    public static oj0 readEntry(int version, DataInputStream dataInputStream) throws IOException {
        yi1 metadata;
        int id = dataInputStream.readInt();
        String key = dataInputStream.readUTF();
        // Versions before 2 store only a length, which is wrapped into metadata under the exo_len
        // key; later versions read full metadata through PlanContext.s.
        if (version < 2) {
            long length = dataInputStream.readLong();
            KeyedRegistry mutations = new KeyedRegistry((byte) 0);
            mutations.put(length, "exo_len");
            metadata = yi1.c.b(mutations);
        } else {
            metadata = PlanContext.s(dataInputStream);
        }
        return new oj0(id, key, metadata);
    }

    public final int flushPendingRequests(Key key, fe event, boolean z) {
        sa3 handler = (sa3) this.secondaryDelegate;
        va3 results = (va3) this.journalWriter;
        // When dirty is already set, for example by an outer call in progress, this returns 0 at
        // once; the finally block clears the flag on every exit, exceptions included.
        if (this.dirty) {
            return 0;
        }
        try {
            this.dirty = true;
            ka8 batch = ((AnalyticsTracker) this.fileSet).L(key, event);
            g45 items = (g45) batch.o;
            int size = items.g();
            // If no item has d or h set, every item is processed below; otherwise only the items
            // for which km4.o is true.
            boolean noneFlagged = true;
            for (int i = 0; i < size; i++) {
                g17 item = (g17) items.h(i);
                if (item.d || item.h) {
                    noneFlagged = false;
                    break;
                }
            }
            int size2 = items.g();
            for (int i2 = 0; i2 < size2; i2++) {
                g17 item = (g17) items.h(i2);
                if (noneFlagged || km4.o(item)) {
                    ((ComposerLocals) this.delegate).B(item.c, results, item.i, true);
                    // handler.a hears about an item only when results.c.d() is false, and results
                    // is cleared afterwards so the next item starts empty.
                    if (!results.c.d()) {
                        handler.a(item.a, results, km4.o(item));
                        results.clear();
                    }
                }
            }
            boolean handled = handler.b(batch, z);
            int moved = 0;
            // Bit 1 is set only when batch.n is false and some item has a km4.I other than 0
            // together with c() true.
            if (!batch.n) {
                int size3 = items.g();
                for (int i3 = 0; i3 < size3; i3++) {
                    g17 item = (g17) items.h(i3);
                    if (!db6.b(km4.I(item, true), 0L) && item.c()) {
                        moved = 1;
                        break;
                    }
                }
            }
            // Bit 2 is set when any item reports c(). For example, handled true, bit 1 clear and
            // one such item give 0b101, which is 5.
            int size4 = items.g();
            int i4 = 0;
            while (true) {
                if (i4 >= size4) {
                    i4 = 0;
                    break;
                }
                if (((g17) items.h(i4)).c()) {
                    i4 = 1;
                    break;
                }
                i4++;
            }
            // The three results are packed into bits 0, 1 and 2.
            return (i4 << 2) | (moved << 1) | (handled ? 1 : 0);
        } finally {
            this.dirty = false;
        }
    }

    @Override
    public final boolean g() {
        SeekPoint seekPoint = (SeekPoint) this.fileSet;
        // Either file counts, since n can recover the index from a lone backup.
        return ((File) seekPoint.primaryFile).exists() || ((File) seekPoint.backupFile).exists();
    }

    @Override
    public final void n(HashMap map, SparseArray sparseArray) {
        ye.m(!this.dirty);
        Cipher cipher = (Cipher) this.delegate;
        SeekPoint seekPoint = (SeekPoint) this.fileSet;
        File primary = (File) seekPoint.primaryFile;
        File target = (File) seekPoint.primaryFile;
        File backup = (File) seekPoint.backupFile;
        if (!primary.exists() && !backup.exists()) {
            return;
        }
        DataInputStream dataInputStream = null;
        try {
            // A leftover backup replaces the primary before reading, since a deletes the backup
            // only after a complete write.
            if (backup.exists()) {
                target.delete();
                backup.renameTo(target);
            }
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(target));
            dataInputStream = new DataInputStream(bufferedInputStream);
            int version = dataInputStream.readInt();
            if (version >= 0 && version <= 2) {
                int flags = dataInputStream.readInt();
                boolean readable = true;
                // The lowest flag bit marks an encrypted body preceded by a 16-byte IV; without a
                // cipher the file counts as unreadable and is reset.
                if ((flags & 1) != 0) {
                    if (cipher == null) {
                        readable = false;
                    } else {
                        byte[] iv = new byte[16];
                        dataInputStream.readFully(iv);
                        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                        try {
                            SecretKeySpec secretKey = (SecretKeySpec) this.secondaryDelegate;
                            String unused = iw9.a;
                            // Mode 2 is Cipher.DECRYPT_MODE; key or IV errors become
                            // IllegalStateException instead of resetting the index.
                            cipher.init(2, secretKey, ivParameterSpec);
                        } catch (InvalidAlgorithmParameterException | InvalidKeyException e) {
                            throw new IllegalStateException(e);
                        }
                        // The cipher stream wraps the buffered stream after the IV, so the entry
                        // count and every later field are decrypted.
                        dataInputStream = new DataInputStream(new CipherInputStream(bufferedInputStream, cipher));
                    }
                }
                if (readable) {
                    int count = dataInputStream.readInt();
                    int hash = 0;
                    for (int i = 0; i < count; i++) {
                        oj0 entry = readEntry(version, dataInputStream);
                        String key = entry.b;
                        map.put(key, entry);
                        sparseArray.put(entry.a, key);
                        hash += computeEntryHash(entry, version);
                    }
                    int storedHash = dataInputStream.readInt();
                    boolean atEnd = dataInputStream.read() == -1;
                    // Entries stay loaded only when the summed hash matches and no byte follows
                    // it; trailing data also counts as corrupt.
                    if (storedHash == hash && atEnd) {
                        iw9.g(dataInputStream);
                        return;
                    }
                }
            }
            iw9.g(dataInputStream);
        } catch (IOException e) {
            if (dataInputStream != null) {
                iw9.g(dataInputStream);
            }
        } catch (Throwable th) {
            if (dataInputStream != null) {
                iw9.g(dataInputStream);
            }
            throw th;
        }
        // The index is missing, unreadable or corrupt: drop it.
        map.clear();
        sparseArray.clear();
        target.delete();
        backup.delete();
    }

    @Override
    public final void f(oj0 entry) {
        // f and d only mark the index as changed; the next i call then rewrites the whole map.
        this.dirty = true;
    }

    @Override
    public final void d(oj0 entry, boolean z) {
        this.dirty = true;
    }

    @Override
    public final void i(HashMap map) throws IOException {
        if (!this.dirty) {
            return;
        }
        a(map);
    }

    @Override
    public final void j(long j) {
    }

    @Override
    public final void a(HashMap map) throws IOException {
        SeekPoint seekPoint = (SeekPoint) this.fileSet;
        DataOutputStream dataOutputStream = null;
        try {
            r00 output = seekPoint.openOutput();
            xm7 writer = (xm7) this.journalWriter;
            // The xm7 wrapper is created on the first write and afterwards pointed at each new
            // output with b.
            if (writer == null) {
                this.journalWriter = new xm7(output);
            } else {
                writer.b(output);
            }
            dataOutputStream = new DataOutputStream((xm7) this.journalWriter);
            dataOutputStream.writeInt(2);
            dataOutputStream.writeInt(0);
            dataOutputStream.writeInt(map.size());
            Iterator it = map.values().iterator();
            int hash = 0;
            while (it.hasNext()) {
                oj0 entry = (oj0) it.next();
                dataOutputStream.writeInt(entry.a);
                dataOutputStream.writeUTF(entry.b);
                PlanContext.z(entry.e, dataOutputStream);
                hash += computeEntryHash(entry, 2);
            }
            dataOutputStream.writeInt(hash);
            // The backup is deleted only after a successful close. If writing throws, the stream
            // is closed, the exception propagates and dirty stays set.
            dataOutputStream.close();
            ((File) seekPoint.backupFile).delete();
        } catch (Throwable th) {
            iw9.g(dataOutputStream);
            throw th;
        }
        String unused = iw9.a;
        this.dirty = false;
    }

    @Override
    public final void o() {
        SeekPoint seekPoint = (SeekPoint) this.fileSet;
        ((File) seekPoint.primaryFile).delete();
        ((File) seekPoint.backupFile).delete();
    }

    public DiskCacheIndex() {
    }

}
