/*
 * Immutable search result of URL, title, uploader and duration in seconds, with value equality
 * over all four fields.
 */
package unnamed;

public final class SearchHit {

    public final String url;

    public final String title;

    public final String uploader;

    public final long durationSec;

    public SearchHit(String url, String title, String uploader, long durationSec) {
        this.url = url;
        this.title = title;
        this.uploader = uploader;
        this.durationSec = durationSec;
    }

    @Override
    public final boolean equals(Object other) {
        boolean r0;
        if (this != other) {
            r0 = other instanceof SearchHit;
            if (r0) {
                SearchHit h = (SearchHit) other;
                // The string fields are compared by calling equals on them, so they must be
                // non-null for equals and hashCode to work.
                if (url.equals(h.url) && title.equals(h.title) && uploader.equals(h.uploader) && durationSec == h.durationSec) {
                    r0 = true;
                } else {
                    r0 = false;
                }
            }
        } else {
            r0 = true;
        }
        return r0;
    }

    @Override
    public final int hashCode() {
        int result = url.hashCode() * 31;
        result = HashUtils.combine(result, 31, title);
        result = HashUtils.combine(result, 31, uploader);
        // Long.hashCode folds the high and low 32 bits of the duration, so 200 seconds contributes
        // 200.
        return result + Long.hashCode(durationSec);
    }

    @Override
    public final String toString() {
        // The literal labels name the class Hit and print the title under name=, not title=.
        return CrashReporter.concatStrings("Hit(url=", url, ", name=", title, ", uploader=").append(uploader)
                .append(", durationSec=").append(durationSec)
                .append(")").toString();
    }
}
