/*
 * Value snapshot of local playback: current uri, playing flag, position and duration in
 * milliseconds, and next and previous uris. Besides getters it offers isNearEnd, plus equals,
 * hashCode and toString over all six fields.
 */
package unnamed;


public final class LocalPlaybackState {

	private final String uri;

	private final boolean playing;

	private final long positionMs;

	private final long durationMs;

	private final String nextUri;

	private final String previousUri;

	public LocalPlaybackState(long positionMs, long durationMs, String uri, String nextUri, String previousUri, boolean playing) {
		this.uri = uri;
		this.playing = playing;
		this.positionMs = positionMs;
		this.durationMs = durationMs;
		this.nextUri = nextUri;
		this.previousUri = previousUri;
	}

	public final boolean isNearEnd() {
		// Near the end means under 5000 ms remain; e.g. duration 180000 and position 176000 leave
		// 4000, giving true. A duration of 0 or less always gives false.
		return this.durationMs > 0 && this.durationMs - this.positionMs < 5000;
	}

	public final String getNextUri() {
		return this.nextUri;
	}

	public final boolean isPlaying() {
		return this.playing;
	}

	public final long getPositionMs() {
		return this.positionMs;
	}

	public final String getPreviousUri() {
		return this.previousUri;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof LocalPlaybackState)) {
			return false;
		}
		LocalPlaybackState other = (LocalPlaybackState) obj;
		if (!yb4.m(this.uri, other.uri)) {
			return false;
		}
		if (this.playing != other.playing) {
			return false;
		}
		if (this.positionMs != other.positionMs) {
			return false;
		}
		if (this.durationMs != other.durationMs) {
			return false;
		}
		if (!yb4.m(this.nextUri, other.nextUri)) {
			return false;
		}
		if (!yb4.m(this.previousUri, other.previousUri)) {
			return false;
		}
		return true;
	}

	public final String getUri() {
		return this.uri;
	}

	public final int hashCode() {
		// Starts from uri, mixes in playing, positionMs and durationMs through HashUtils, then
		// adds nextUri and previousUri, counting each null as 0; uri itself is dereferenced, so a
		// null uri throws here.
		int hash = HashUtils.mixLong(this.durationMs, HashUtils.mixLong(this.positionMs, HashUtils.mixBoolean(this.uri.hashCode() * 31, 31, this.playing), 31), 31);
		String next = this.nextUri;
		int result = (hash + (next == null ? 0 : next.hashCode())) * 31;
		String previous = this.previousUri;
		return result + (previous != null ? previous.hashCode() : 0);
	}

	public final String toString() {
		String uri = this.uri;
		boolean playing = this.playing;
		long positionMs = this.positionMs;
		long durationMs = this.durationMs;
		String nextUri = this.nextUri;
		String previousUri = this.previousUri;
		StringBuilder builder = new StringBuilder("Local(uri=");
		builder.append(uri);
		builder.append(", playing=");
		builder.append(playing);
		builder.append(", positionMs=");
		builder.append(positionMs);
		HashUtils.appendLong(builder, ", durationMs=", durationMs, ", nextUri=");
		return CrashReporter.appendAndBuild(builder, nextUri, ", previousUri=", previousUri, ")");
	}
}
