/*
 * Immutable album reference holding a URI, a name and a list of cover images, with value equality
 * over all three fields. The two-argument constructor fills images with an empty list, so callers
 * that have no images never pass null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumRef {

    private final String uri;
    private final String name;
    private final List<CoverArt> images;

    public AlbumRef(String uri, String name) {
        this(uri, name, CollectionsKt.emptyList());
    }

    public AlbumRef(String uri, String name, List<CoverArt> images) {
        // Each getClass call throws NullPointerException on a null argument, so all three fields
        // are non-null once construction finishes.
        uri.getClass();
        name.getClass();
        images.getClass();
        this.uri = uri;
        this.name = name;
        this.images = images;
    }

    public final List<CoverArt> getImages() {
        return this.images;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUri() {
        return this.uri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlbumRef)) {
            return false;
        }
        AlbumRef other = (AlbumRef) obj;
        // Intrinsics.areEqual is a null-safe equals; fields are compared in declaration order and
        // the first difference returns false.
        if (!Intrinsics.areEqual(this.uri, other.uri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.images, other.images)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // uri, name and images all feed the hash, the same three fields that equals compares.
        return (HashUtils.combine(this.uri.hashCode() * 31, 31, this.name)) + this.images.hashCode();
    }

    @Override
    public final String toString() {
        String uri = this.uri;
        String name = this.name;
        List<CoverArt> images = this.images;
        return CrashReporter.concatStrings("AlbumRef(uri=", uri, ", name=", name, ", images=").append(images)
                .append(")").toString();
    }
}
