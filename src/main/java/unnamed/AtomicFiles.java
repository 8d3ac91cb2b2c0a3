package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import kotlin.io.CloseableKt;

/** Whole-file writes that never leave a half-written file behind (index, pending list, sidecars). */
public final class AtomicFiles {
    // Writes to a temporary file first, then swaps it in, restoring the old file if the swap fails.
    public static void writeBytes(File file, byte[] bArr, boolean sync) {
        // Checked I/O exceptions are rethrown unchanged through sneakyThrow. This method therefore
        // declares none, yet callers can still receive an IOException.
        try {
            bArr.getClass();
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            File tempFile = new File(file.getParentFile(), Helpers.concat(file.getName(), ".tmp"));
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            try {
                fileOutputStream.write(bArr);
                if (sync) {
                    // The sync forces the bytes to the device before the rename makes them
                    // visible. Without it, a crash could leave a renamed but empty or partial
                    // file.
                    fileOutputStream.getFD().sync();
                }
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    CloseableKt.closeFinally(fileOutputStream, error);
                }
            }
            fileOutputStream.close();
            if (tempFile.renameTo(file)) {
                return;
            }
            // Fallback when the first rename fails. Move the old file aside as ".old", retry the
            // rename, then drop the backup. If the retry fails, the backup is moved back so the
            // original content survives.
            File backupFile = new File(file.getParentFile(), Helpers.concat(file.getName(), ".old"));
            backupFile.delete();
            // A target that exists but cannot be moved aside skips the retry. Control goes
            // straight to deleting the temporary file and throwing AtomicWriteException.
            if (!file.exists() || file.renameTo(backupFile)) {
                if (tempFile.renameTo(file)) {
                    backupFile.delete();
                    return;
                }
                if (backupFile.exists()) {
                    backupFile.renameTo(file);
                }
            }
            tempFile.delete();
            throw new AtomicWriteException(Objects.requireNonNull(file.getName()));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The text is encoded with StandardCharsets.UTF_8 before the atomic write.
     */
    public static void writeText(File file, String str, boolean z) {
        str.getClass();
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        bytes.getClass();
        writeBytes(file, bytes, z);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
