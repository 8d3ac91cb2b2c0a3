/*
 * Forwards text to a delegate Appendable and writes two spaces before the first character after
 * each line break, with atLineStart carrying that state between calls.
 */
package unnamed;

import java.io.IOException;

/** Appends to a delegate, indenting each new line by two spaces. */
public final class IndentingAppendable implements Appendable {
    public final Appendable delegate;
    public boolean atLineStart = true;

    public IndentingAppendable(Appendable delegate) {
        this.delegate = delegate;
    }

    @Override // java.lang.Appendable
    public Appendable append(CharSequence charSequence) throws IOException {
        // A null sequence is appended as an empty one rather than failing.
        if (charSequence == null) {
            charSequence = "";
        }
        return append(charSequence, 0, charSequence.length());
    }

    @Override // java.lang.Appendable
    public Appendable append(CharSequence csq, int start, int end) throws IOException {
        if (csq == null) {
            csq = "";
        }
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }
        // Only the last character of the range sets the flag, so newlines inside one call are not
        // indented: "a\nb" at line start writes "  a\nb". An empty range at line start still
        // writes the two spaces and clears the flag.
        this.atLineStart = end > start && csq.charAt(end - 1) == '\n';
        this.delegate.append(csq, start, end);
        return this;
    }

    @Override // java.lang.Appendable
    public Appendable append(char c) throws IOException {
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }
        this.atLineStart = c == '\n';
        this.delegate.append(c);
        return this;
    }
}
