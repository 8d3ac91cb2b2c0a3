/*
 * Media source holding a URI string, a duration and a source kind; the kind doubles as its source
 * type.
 */
package unnamed;

public final class ParsedUriSource extends MediaSource {
    public final SourceKind source;
    public final String uriString;
    public final long durationMillis;

    public ParsedUriSource(String uriString, long durationMillis, SourceKind source) {
        this.uriString = uriString;
        this.durationMillis = durationMillis;
        this.source = source;
    }

    @Override
    public final long getDurationMillis() {
        return durationMillis;
    }

    @Override
    public final UriInfo getParsedUri() {
        // The string is parsed again on every call. A null string, or one that UriParser rejects
        // with IllegalArgumentException, yields null instead of throwing.
        if (uriString != null) {
            PatternHolder patternHolder = UriInfo.PATTERN;
            try {
                return UriParser.parse(uriString);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public final SourceType getSourceType() {
        return source;
    }
}
