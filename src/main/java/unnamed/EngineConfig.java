/*
 * Describes a browser client configuration: five values come from the caller and the others are
 * fixed literals set in the constructor. harmonyVersion and appPlatform build identifier strings
 * from these fields, while equals, hashCode and toString treat every stored field as part of the
 * value.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class EngineConfig {
    /**
     * Static list of media field names, shared by all instances and not part of equals or
     * hashCode.
     */
    public static final List mediaFieldNames = CollectionsKt.listOf(new String[]{"file_ids_mp3", "file_urls_mp3", "manifest_urls_audio_ad", "manifest_ids_video", "file_urls_external", "file_ids_mp4", "file_ids_mp4_dual", "manifest_urls_audio_ad"});
    public final String appVersion;
    public final String buildVersion;
    public final String sdkVersion;
    public final String sdkBuild;
    public final String browserName;
    public final String browserVersion;
    public final String os;
    public final String userAgent;
    public final String acceptLanguage;
    public final Map clientHints;
    public final String playbackStrategy;

    public EngineConfig(String appVersion, String browserVersion, String userAgent, String acceptLanguage, LinkedHashMap clientHints) {
        // getClass throws NullPointerException for a null appVersion or acceptLanguage, so those
        // two are required; browserVersion, userAgent and clientHints are stored without a check.
        appVersion.getClass();
        acceptLanguage.getClass();
        this.appVersion = appVersion;
        this.buildVersion = "web-player_2026-11-09_1794251286219_89de28870671";
        this.sdkVersion = "4.81.1";
        this.sdkBuild = "1f3d48b7f";
        this.browserName = "Chrome";
        this.browserVersion = browserVersion;
        this.os = "linux";
        this.userAgent = userAgent;
        this.acceptLanguage = acceptLanguage;
        // The caller's map is kept as passed, so later changes to it show up in equals, hashCode
        // and toString.
        this.clientHints = clientHints;
        this.playbackStrategy = "MSE";
    }

    public final String harmonyVersion() {
        // Built from the literal harmony:, sdkVersion, a dash and sdkBuild, in that order.
        return Outlines.concat("harmony:", this.sdkVersion, "-", this.sdkBuild);
    }

    public final String appPlatform() {
        // Locale.ROOT keeps the lowercasing independent of the device locale, so the fixed Chrome
        // always yields chrome here.
        String lowerBrowserName = this.browserName.toLowerCase(Locale.ROOT);
        lowerBrowserName.getClass();
        // Pieces are passed in this order: web_player, os, undefined;, the lowercased browser
        // name, browserVersion and ;desktop, with the spaces held inside the literals.
        return Outlines.appendToString(TransitionData.newBuilder("web_player ", this.os, " undefined;", lowerBrowserName, " "), this.browserVersion, ";desktop");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EngineConfig)) {
            return false;
        }
        EngineConfig engineConfig = (EngineConfig) obj;
        // All eleven stored fields must match, including the fixed ones, even though every
        // instance sets those to the same literals.
        return this.appVersion.equals(engineConfig.appVersion) && this.buildVersion.equals(engineConfig.buildVersion) && this.sdkVersion.equals(engineConfig.sdkVersion) && this.sdkBuild.equals(engineConfig.sdkBuild) && this.browserName.equals(engineConfig.browserName) && this.browserVersion.equals(engineConfig.browserVersion) && this.os.equals(engineConfig.os) && this.userAgent.equals(engineConfig.userAgent) && this.acceptLanguage.equals(engineConfig.acceptLanguage) && this.clientHints.equals(engineConfig.clientHints) && this.playbackStrategy.equals(engineConfig.playbackStrategy);
    }

    @Override
    public final int hashCode() {
        // Fields are folded with factor 31 in the same order equals checks them; the literal true
        // matches the sendFetchMetadata=true that toString prints, though no field holds it.
        int hash = Outlines.hashWithBoolean(Outlines.hashWithString(Outlines.hashWithString(Outlines.hashWithString(Outlines.hashWithString(Outlines.hashWithString(Outlines.hashWithString(Outlines.hashWithString(Outlines.hashWithString(this.appVersion.hashCode() * 31, 31, this.buildVersion), 31, this.sdkVersion), 31, this.sdkBuild), 31, this.browserName), 31, this.browserVersion), 31, this.os), 31, this.userAgent), 31, this.acceptLanguage), 31, true);
        // 65535 and the added 3 likewise match the initialVolume and maxRateLimitRetries values
        // printed by toString.
        int result = Outlines.hashWithString(TransitionData.hashWithInt(65535, (this.clientHints.hashCode() + hash) * 31, 31), 961, this.playbackStrategy);
        return Integer.hashCode(3) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = TransitionData.newBuilder("EngineConfig(appVersion=", this.appVersion, ", buildVersion=", this.buildVersion, ", sdkVersion=");
        TransitionData.appendAll(builder, this.sdkVersion, ", sdkBuild=", this.sdkBuild, ", browserName=");
        TransitionData.appendAll(builder, this.browserName, ", browserVersion=", this.browserVersion, ", os=");
        TransitionData.appendAll(builder, this.os, ", userAgent=", this.userAgent, ", acceptLanguage=");
        return Outlines.appendToString(builder.append(this.acceptLanguage).append(", sendFetchMetadata=true, clientHints=").append(this.clientHints).append(", initialVolume=65535, playbackStrategy="), this.playbackStrategy, ", preloadBeforeEndMs=null, maxRateLimitRetries=3)");
    }
}
