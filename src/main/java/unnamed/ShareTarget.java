/*
 * Immutable share target holding a URI, title, subtitle and cover URI, each required to be
 * non-null, with value equality over all four. getWebUrl turns a colon-separated URI with a known
 * scheme into a web link and returns any other URI unchanged.
 */
package unnamed;

import kotlin.collections.CollectionsKt;


import kotlin.text.StringsKt;

import java.util.List;

public final class ShareTarget {
    public final String coverUri;
    public final String subtitle;
    public final String title;
    public final String uri;

    public ShareTarget(int mask, String uri, String title, String coverUri) {
        // The subtitle is always empty here, and mask bit 8 also blanks the cover: mask 8 gives ""
        // as coverUri, while mask 0 keeps the given one.
        this(uri, title, "", (mask & 8) != 0 ? "" : coverUri);
    }

    public ShareTarget(String uri, String title, String subtitle, String coverUri) {
        // Each of the four strings throws NullPointerException if null.
        uri.getClass();
        title.getClass();
        subtitle.getClass();
        coverUri.getClass();
        this.uri = uri;
        this.title = title;
        this.subtitle = subtitle;
        this.coverUri = coverUri;
    }

    public final String getWebUrl() {
        String url;
        // Splits on every colon, so "spotify:track:abc" yields three parts.
        List parts = StringsKt.split(this.uri, new char[]{':'}, false, 0);
        if(parts.size() >= 3 && ObjectChecks.areEqual(parts.get(0), "spotify")) {
            StringBuilder stringBuilder = new StringBuilder("https://open.spotify.com/");
            stringBuilder.append(parts.get(1));
            stringBuilder.append("/");
            stringBuilder.append(parts.get(2));
            return stringBuilder.toString();
        }
        if(parts.size() >= 3 && ObjectChecks.areEqual(parts.get(0), "ytmusic")) {
            // Rejoins every part after the kind with colons and no limit, so an id that contains
            // colons survives whole, as in "ytmusic:album:a:b", which gives id "a:b".
            String id = CollectionsKt.joinToString(CollectionsKt.drop(parts, 2), ":", "", "", -1, "...", null);
            String kind = (String)parts.get(1);
            if(ObjectChecks.areEqual(kind, "playlist")) {
                // A leading "VL" is removed, so "ytmusic:playlist:VLxyz" links to list=xyz.
                return "https://music.youtube.com/playlist?list=".concat(StringUtils.removePrefix(id, "VL"));
            }
            if(ObjectChecks.areEqual(kind, "track")) {
                return "https://music.youtube.com/watch?v=".concat(id);
            }
            // Any other ytmusic kind falls back to a browse link built from the id.
            url = "https://music.youtube.com/browse/".concat(id);
        }
        else {
            // A URI with fewer than three parts or an unknown scheme is returned unchanged.
            url = this.uri;
        }
        return url;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof ShareTarget)) {
            return false;
        }
        if(!ObjectChecks.areEqual(this.uri, ((ShareTarget)other).uri)) {
            return false;
        }
        if(!ObjectChecks.areEqual(this.title, ((ShareTarget)other).title)) {
            return false;
        }
        if(!ObjectChecks.areEqual(this.subtitle, ((ShareTarget)other).subtitle)) {
            return false;
        }
        return ObjectChecks.areEqual(this.coverUri, ((ShareTarget)other).coverUri);
    }

    @Override
    public int hashCode() {
        // Combines all four fields with factor 0x1F, in line with equals, so equal targets hash
        // alike.
        return this.coverUri.hashCode() + HashUtils.combineString(HashUtils.combineString(this.uri.hashCode() * 0x1F, 0x1F, this.title), 0x1F, this.subtitle);
    }

    @Override
    public String toString() {
        return StringUtils2.appendAndClose(StringUtils2.startWithStrings("ShareTarget(uri=", this.uri, ", title=", this.title, ", subtitle="), this.subtitle, ", coverUri=", this.coverUri, ")");
    }
}
