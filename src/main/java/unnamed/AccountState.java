/*
 * Reads a JSON account response to decide whether the account counts as premium, and keeps one
 * shared observable premium flag. parseAdsFlag walks data, me and account down to the product
 * field, answers false for the free and open plans, and otherwise takes the answer from the
 * account's ads attribute. Any level that is missing or has the wrong JSON type gives null rather
 * than an exception. isPremium reads the shared flow, whose value starts as null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import java.util.Locale;
import java.util.Map;

public abstract class AccountState {
    public static final MutableStateFlow DEFAULT_PREMIUM_STATE = StateFlowKt.MutableStateFlow((Object) null);
    /**
     * Refers to the same flow object as DEFAULT_PREMIUM_STATE, typed as x29.
     */
    public static final x29 PREMIUM_STATE = AccountState.DEFAULT_PREMIUM_STATE;

    /**
     * Hesabın premium olup olmadığını döner: ücretsiz planda false, reklamsız hesapta true,
     * belirlenemezse null.
     */
    public static Boolean parseAdsFlag(JsonElement response) {
        // Each level of data, me and account is used only if it is a JSON object, so a null,
        // primitive or array at any level ends the walk with null.
        JsonObject root = response instanceof JsonObject ? (JsonObject) response : null;
        JsonElement data;
        if (root != null) {
            data = (JsonElement) ((Map) root).get("data");
        } else {
            data = null;
        }

        JsonObject dataObject = data instanceof JsonObject ? (JsonObject) data : null;
        JsonElement me;
        if (dataObject != null) {
            me = (JsonElement) ((Map) dataObject).get("me");
        } else {
            me = null;
        }

        JsonObject meObject = me instanceof JsonObject ? (JsonObject) me : null;
        if (meObject == null) {
            return null;
        } else {
            Object accountValue = ((Map) meObject).get("account");
            JsonObject account = accountValue instanceof JsonObject ? (JsonObject) accountValue : null;
            if (account == null) {
                return null;
            } else {
                Object productValue = ((Map) account).get("product");
                JsonPrimitive product = productValue instanceof JsonPrimitive ? (JsonPrimitive) productValue : null;
                if (product == null) {
                    return null;
                } else {
                    Json defaults = Json.Default;
                    String content;
                    // An explicit JSON null for product is treated like a missing one and leads to
                    // null.
                    if (product instanceof JsonNull) {
                        content = null;
                    } else {
                        content = product.getContent();
                    }

                    if (content != null) {
                        String trimmed = h59.Z0(content).toString();
                        if (trimmed != null) {
                            // Locale.ROOT makes the lowercasing independent of the device
                            // language, so a product of FREE matches free on every locale.
                            String plan = trimmed.toLowerCase(Locale.ROOT);
                            plan.getClass();
                            // An empty plan string counts as unknown and gives null, so it never
                            // reaches the ads check.
                            if (plan.length() <= 0) {
                                plan = null;
                            }

                            if (plan != null) {
                                // The free and open plans return false before attributes are read,
                                // so those accounts need no ads field at all.
                                if (!plan.equals("free") && !plan.equals("open")) {
                                    // attributes is looked up on the account object, beside
                                    // product, not on me.
                                    Object attributesValue = ((Map) account).get("attributes");
                                    JsonObject attributes;
                                    if (attributesValue instanceof JsonObject) {
                                        attributes = (JsonObject) attributesValue;
                                    } else {
                                        attributes = null;
                                    }

                                    JsonElement ads;
                                    if (attributes != null) {
                                        ads = (JsonElement) ((Map) attributes).get("ads");
                                    } else {
                                        ads = null;
                                    }

                                    JsonPrimitive adsPrimitive;
                                    if (ads instanceof JsonPrimitive) {
                                        adsPrimitive = (JsonPrimitive) ads;
                                    } else {
                                        adsPrimitive = null;
                                    }

                                    if (adsPrimitive != null) {
                                        // The ads value is inverted. If c59.b gives false, the
                                        // account is reported as premium, and if it gives true, as
                                        // not premium. A null from c59.b falls through to null.
                                        Boolean showsAds = c59.b(adsPrimitive.getContent());
                                        if (showsAds != null) {
                                            return !showsAds;
                                        }
                                    }

                                    return null;
                                } else {
                                    return false;
                                }
                            }
                        }
                    }

                    // Reached when the product content or its h59.Z0 result is null, or when the
                    // plan is empty.
                    return null;
                }
            }
        }
    }

    /**
     * True only when the flow holds Boolean true, so both null (not yet known) and false give
     * false.
     */
    public static boolean isPremium() {
        return Intrinsics.areEqual(DEFAULT_PREMIUM_STATE.getValue(), true);
    }
}
