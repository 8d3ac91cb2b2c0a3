/*
 * Immutable value holder for lag, patch and a non-null kernel string, with field-wise equality.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DrawParams {
    public final int lag;
    public final int patch;
    public final String kernel;

    public DrawParams(int lag, int patch, String kernel) {
        // getClass() rejects a null kernel with NullPointerException at construction, which lets
        // hashCode call kernel.hashCode() without a check.
        kernel.getClass();
        this.lag = lag;
        this.patch = patch;
        this.kernel = kernel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DrawParams)) return false;
        DrawParams lhs = (DrawParams) other;
        if (this.lag != lhs.lag) return false;
        if (this.patch != lhs.patch) return false;
        if (!Intrinsics.areEqual(this.kernel, lhs.kernel)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from lag times 31, folds in patch through CrashReporter.hashStep, then adds the
        // kernel hash. All three fields feed the hash, as they do equals.
        int result = Integer.hashCode(this.lag) * 31;
        result = CrashReporter.hashStep(this.patch, result, 31);
        return this.kernel.hashCode() + result;
    }

    @Override
    public String toString() {
        return HashUtils.appendAndBuild(CrashReporter.startBuilder("Draw(lag=", ", patch=", this.lag, ", kernel=", this.patch), this.kernel, ")");
    }
}
