package unnamed;

import java.io.IOException;

/** An atomic write could not swap its temporary file in; the message is the file's name. */
public final class AtomicWriteException extends IOException {
    public AtomicWriteException(String fileName) {
        super(fileName);
    }
}
