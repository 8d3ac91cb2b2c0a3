/*
 * Loads, verifies, caches and publishes a signed set of badges for one user. parseBadges reads a
 * JSON document, rebuilds a line-based payload from the fields it accepted and checks it against
 * an ECDSA key, so any mismatch yields null. saveBadges stores the raw JSON in the badges_prefs
 * preferences under the user id, records it in the cache with a timestamp and publishes it through
 * badgeStateFlow. restoreForUser re-parses that stored JSON, so expiry and signature are checked
 * again on each restore.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BadgeManager {
    /**
     * Holds the badges of the active user. It starts as null and is read by getBadgeState.
     */
    public static final MutableStateFlow<BadgeState> badgeStateFlow;
    /**
     * Keyed by user id; each entry pairs a state with the time it was saved.
     */
    public static final ConcurrentHashMap<String, BadgeCacheEntry> cache;
    public static final HttpMediaType jsonMediaType;
    public static final Lazy<OkHttpClient> httpClient;

    public static final String getApiBaseUrl() {
        // Whitespace is trimmed first and trailing slashes after it, so a value ending in a slash
        // gives a base URL without one.
        String baseUrl = StringsKt.trimEnd(StringsKt.trim("https://api.example:8788").toString(), '/');
        if (StringUtils.isBlank(baseUrl)) {
            return "";
        }
        String fp = Build.FINGERPRINT;
        if (fp == null) fp = "";
        String hw = Build.HARDWARE;
        if (hw == null) hw = "";
        String model = Build.MODEL;
        if (model == null) model = "";
        // An emulator reaches the host's loopback address through 10.0.2.2
        boolean isEmu =
                StringUtils.contains(fp, "generic", true) ||
                        StringUtils.contains(fp, "emulator", true) ||
                        StringUtils.contains(hw, "ranchu", true) ||
                        StringUtils.contains(hw, "goldfish", true) ||
                        StringUtils.contains(model, "Emulator", true) ||
                        StringUtils.contains(model, "Android SDK built for", true);
        // Only a URL that starts with the loopback prefix is rewritten. The rest of it, such as a
        // port or path, is kept after the replaced prefix.
        if (isEmu && StringUtils2.startsWith(baseUrl, "http://127.0.0.1", false)) {
            return "http://10.0.2.2" + StringUtils.removePrefix(baseUrl, "http://127.0.0.1");
        }
        return baseUrl;
    }

    public static final BadgeState parseBadges(String json, String userId) {
        long now = System.currentTimeMillis();
        // Null arguments throw here, while blank ones return null on the next line.
        json.getClass();
        userId.getClass();
        if (StringUtils.isBlank(userId) || StringUtils.isBlank(json)) return null;
        Object res;
        try {
            JSONObject obj = new JSONObject(json);
            String pJson = obj.optString("userId", "");
            // The JSON must name the same user that was asked for, so the stored badges of another
            // account are rejected.
            if (!EqualityUtils.areEqual(pJson, userId)) return null;
            boolean perks = obj.optBoolean("perks", false);
            long issuedAt = obj.optLong("issuedAt", 0L);
            long expiresAt = obj.optLong("expiresAt", 0L);
            // An issue time of 0 or less, or an expiry at or before the time captured at the start
            // of the call, rejects the document.
            if (issuedAt <= 0 || expiresAt <= now) return null;
            // EC public key that verifies the payload signature
            String verifierPem = StringsKt.trim("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAErM7FKDnQvgklsfDMvNIt9A95Z8ypT5xShhCWLxDHUkTsGbBRczIvwBx0TLNhn8ywTs7y8rNUi060fMN9zIzRlg==")
                    .toString();
            if (StringUtils.isBlank(verifierPem)) return null;
            String sig = obj.optString("signature", "");
            JSONArray arr = obj.optJSONArray("badges");
            ArrayList badges = new ArrayList(arr != null ? arr.length() : 0);
            if (arr != null) {
                int i = 0;
                for (int len = arr.length(); i < len; i++) {
                    JSONObject item = arr.optJSONObject(i);
                    if (item != null) {
                        String id = StringsKt.trim(item.optString("id", "")).toString();
                        String label = StringsKt.trim(item.optString("label", "")).toString();
                        String color = StringsKt.trim(item.optString("color", "")).toString();
                        // Entries that are not objects, or whose trimmed id or label is empty, are
                        // dropped. An empty color takes the default.
                        if (id.length() > 0 && label.length() > 0) {
                            String badgeColor = color.length() == 0 ? "#1ED760" : color;
                            badges.add(new Badge(id, label, badgeColor));
                        }
                    }
                }
            }
            // The payload is rebuilt from the accepted values, so the signature has to cover the
            // trimmed, filtered and defaulted list rather than the raw JSON text.
            String payload = buildSignedPayload(issuedAt, expiresAt, pJson, badges, perks);
            sig.getClass();
            if (!verifySignature(payload, sig, verifierPem)) return null;
            res = new BadgeState(issuedAt, expiresAt, pJson, badges, perks);
        } catch (Throwable th) {
            // Malformed JSON or any other exception is caught here, and the failure result maps to
            // null below.
            res = ResultFailure.createFailure(th);
        }
        return (BadgeState) (res instanceof Result.Failure ? null : res);
    }

    public static final Object fetchBadges(Context context, String userId, Continuation continuation) {
        // The block runs on the IO dispatcher, and the caller resumes with its result.
        return BuildersKt.withContext(Dispatchers.getIO(), new FetchBadgesBlock(userId, context, null), continuation);
    }

    public static final boolean verifySignature(String payload, String signatureB64, String keyB64) {
        keyB64.getClass();
        // A blank signature or key fails verification without touching the crypto APIs.
        if (StringUtils.isBlank(signatureB64) || StringUtils.isBlank(keyB64)) return false;
        Object res;
        try {
            Base64.Decoder decoder = Base64.getDecoder();
            // Both values use standard Base64. A decode error, an invalid key or a malformed
            // signature is caught and returns false.
            byte[] keyBytes = decoder.decode(StringsKt.trim(keyB64).toString());
            byte[] sigBytes = decoder.decode(StringsKt.trim(signatureB64).toString());
            PublicKey pk = KeyFactory.getInstance("EC")
                    .generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(pk);
            // The signature covers the UTF-8 bytes of the payload, so signer and verifier must
            // build the same text byte for byte.
            byte[] payloadBytes = payload.getBytes(Charsets.UTF_8);
            payloadBytes.getClass();
            verifier.update(payloadBytes);
            res = Boolean.valueOf(verifier.verify(sigBytes));
        } catch (Throwable th) {
            res = ResultFailure.createFailure(th);
        }
        Boolean ok = Boolean.FALSE;
        return ((Boolean) (res instanceof Result.Failure ? ok : res)).booleanValue();
    }

    public static final BadgeState getBadgeState() {
        return badgeStateFlow.getValue();
    }

    static {
        jsonMediaType = MediaType.get("application/json; charset=utf-8");
        badgeStateFlow = StateFlowKt.MutableStateFlow(null);
        cache = new ConcurrentHashMap();
        // 5-second connect timeout and 8-second general timeout (SwitchSupplier's default kind).
        httpClient = LazyKt.lazy(() -> new OkHttpClient.Builder()
                .connectTimeout(5L, TimeUnit.SECONDS)
                .callTimeout(8L, TimeUnit.SECONDS)
                .build());
    }

    // One line per field: version, user id, perks flag, issue and expiry times, then one tab-separated line per badge
    public static String buildSignedPayload(long issuedAt, long expiresAt, String userId, ArrayList badges, boolean perks) {
        userId.getClass();
        ArrayList lines = new ArrayList(badges.size() + 5);
        lines.add("v1");
        lines.add(userId);
        lines.add(perks ? "1" : "0");
        lines.add(String.valueOf(issuedAt));
        lines.add(String.valueOf(expiresAt));
        Iterator it = badges.iterator();
        while (it.hasNext()) {
            Badge badge = (Badge) it.next();
            lines.add(CrashReporter.concat(badge.id, "\t", badge.label, "\t", badge.color));
        }
        // Lines are joined with newlines, with no limit on the number of lines and no trailing
        // newline. User u1 with perks, issued at 100 and expiring at 200, gives v1, u1, 1, 100 and
        // 200 on the first five lines.
        return CollectionsKt.joinToString(lines, "\n", "", "", -1, "...", null);
    }

    public static final void restoreForUser(Context context, String userId) {
        userId.getClass();
        // A blank user id changes nothing: no preference, flow or reminder update.
        if (StringUtils.isBlank(userId)) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("badges_prefs", 0);
        // The user is recorded as the last user even when nothing is stored for them.
        sharedPreferences.edit().putString("last_user_id", userId).apply();
        String string = sharedPreferences.getString("raw_".concat(userId), null);
        BadgeState restored = string != null ? parseBadges(string, userId) : null;
        // Publishing null here clears any badges of a previous user when the stored data is
        // missing, expired or fails verification.
        badgeStateFlow.setValue(restored);
        // The reminder is turned off unless the restored state grants perks.
        AccentIconSettings.setReminderEnabled(applicationContext, restored != null && restored.perks);
        BuildersKt.launch(ApiProvider.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserInitCoroutine(applicationContext, userId));
    }

    public static final void saveBadges(Context context, String raw, String json, BadgeState state) {
        Context applicationContext = context.getApplicationContext();
        // The raw parameter serves as the user id for both keys. apply() writes the preferences
        // asynchronously.
        applicationContext.getSharedPreferences("badges_prefs", 0)
                .edit()
                .putString("last_user_id", raw)
                .putString("raw_".concat(raw), json)
                .apply();
        // The cache is updated even when the state is not published below.
        cache.put(raw, new BadgeCacheEntry(state, System.currentTimeMillis()));
        // Only publish when no other user is active
        if (PlayerConfigCache.cachedValue != null && !EqualityUtils.areEqual(PlayerConfigCache.cachedValue, raw)) {
            return;
        }
        badgeStateFlow.setValue(state);
        AccentIconSettings.setReminderEnabled(applicationContext, state.perks);
    }
}
