/*
 * Immutable value holding a tag's major version, revision, frame list, audio offset, declared size
 * and two flags, with equality, hashing and a text form that all cover the same seven fields.
 */
package unnamed;

import java.util.List;

public final class Id3Tag {
    public final int audioOffset;
    public final int declaredSize;
    public final List<Id3Frame> frames;
    public final boolean hadFooter;
    public final boolean isSupported;
    public final int majorVersion;
    public final int revision;

    public Id3Tag(int majorVersion, int revision, List<Id3Frame> frames, int audioOffset, int declaredSize, boolean hadFooter, boolean isSupported) {
        // Rejects a null frame list with NullPointerException at construction.
        frames.getClass();
        this.majorVersion = majorVersion;
        this.revision = revision;
        this.frames = frames;
        this.audioOffset = audioOffset;
        this.declaredSize = declaredSize;
        this.hadFooter = hadFooter;
        this.isSupported = isSupported;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof Id3Tag) {
                // Tags are equal only when all seven fields match; frames are compared with
                // List.equals, so the same frames in another order make the tags unequal.
                return this.majorVersion != ((Id3Tag)other).majorVersion || this.revision != ((Id3Tag)other).revision || !this.frames.equals(((Id3Tag)other).frames) || this.audioOffset != ((Id3Tag)other).audioOffset || this.declaredSize != ((Id3Tag)other).declaredSize || this.hadFooter != ((Id3Tag)other).hadFooter || this.isSupported != ((Id3Tag)other).isSupported ? false : true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same seven fields that equals compares, with factor 0x1F at each step, so
        // equal tags hash alike.
        return Boolean.hashCode(this.isSupported) + HashUtils.combineBoolean(StringUtils2.combineInt(this.declaredSize, StringUtils2.combineInt(this.audioOffset, HashUtils.combineObject(StringUtils2.combineInt(this.revision, Integer.hashCode(this.majorVersion) * 0x1F, 0x1F), 0x1F, this.frames), 0x1F), 0x1F), 0x1F, this.hadFooter);
    }

    @Override
    public String toString() {
        // Lists all seven fields by name, with frames shown through the list's own toString.
        return HashUtils.closeWithBoolean(")", StringUtils2.startWithInts("Id3Tag(majorVersion=", ", revision=", this.majorVersion, ", frames=", this.revision).append(this.frames).append(", audioOffset=").append(this.audioOffset).append(", declaredSize=").append(this.declaredSize).append(", hadFooter=").append(this.hadFooter).append(", isSupported="), this.isSupported);
    }
}
