/*
 * An ID3 frame with id "----" that carries domain, description and key strings, with value
 * equality over all three.
 */
package unnamed;

import androidx.media3.extractor.metadata.id3.Id3Frame;

public final class DomainDescription extends Id3Frame {
    public final String domain;
    public final String description;
    public final String key;

    public DomainDescription(String str, String str2, String str3) {
        super("----");
        this.domain = str;
        this.description = str2;
        this.key = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Only exactly this class matches, so other Id3Frame types never compare equal.
            if (obj != null && DomainDescription.class == obj.getClass()) {
                DomainDescription domainDescription = (DomainDescription) obj;
                if (this.description.equals(domainDescription.description) && this.domain.equals(domainDescription.domain) && this.key.equals(domainDescription.key)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals ((17 × 31 + domain) × 31 + description) × 31 + key over the strings' hashes,
        // since 527 is 17 × 31.
        return this.key.hashCode() + ((527 + this.domain.hashCode()) * 31 + this.description.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // key is left out of the text even though equals compares it.
        return this.id + ": domain=" + this.domain + ", description=" + this.description;
    }
}
