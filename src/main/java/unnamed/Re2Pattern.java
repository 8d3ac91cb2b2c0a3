/*
 * Adapts an RE2/J pattern to the CompiledPattern type: compile wraps the library's parser, matcher
 * returns an Re2Matcher over the RE2/J matcher, and toString reports the RE2/J pattern text.
 */
package unnamed;

import java.util.regex.Pattern;

public final class Re2Pattern extends CompiledPattern {
    public static final Pattern EMPTY_PATTERN = Pattern.compile("");
    public final com.google.re2j.Pattern pattern;

    public Re2Pattern(com.google.re2j.Pattern pattern) {
        // The superclass gets a shared Pattern compiled from an empty expression, while matching
        // here goes through the RE2/J pattern.
        super(EMPTY_PATTERN);
        this.pattern = pattern;
    }

    public static Re2Pattern compile(String str) {
        try {
            return new Re2Pattern(com.google.re2j.Pattern.compile(str));
        } catch (RuntimeException e) {
            throw new PatternException("Pattern syntax error: " + e.getMessage());
        } catch (OutOfMemoryError | StackOverflowError e2) {
            throw new PatternException("Pattern complexity error: " + e2.getMessage());
        }
    }

    @Override
    public final PatternMatcher matcher(String str) {
        return new Re2Matcher(this.pattern.matcher(str));
    }

    @Override
    public final String toString() {
        return this.pattern.toString();
    }
}
