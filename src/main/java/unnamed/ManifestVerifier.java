/*
 * Checks script bundles in two steps. parseManifest first verifies an ECDSA signature over the raw
 * manifest bytes with the held public key, and only then parses the JSON into a version and a list
 * of script entries with name, lowercase SHA-256 and size. buildVerifiedFiles then matches
 * downloaded bytes against those entries by size and hash. Each check failure is a
 * ProcessingException with a short message.
 */
package unnamed;


import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

public final class ManifestVerifier {
    /**
     * Key that every manifest signature is verified against.
     */
    public final PublicKey publicKey;

    public ManifestVerifier(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    public final Manifest2 parseManifest(String signatureB64, byte[] bytes) {
        try {
            signatureB64.getClass();
            // Manifests over 65536 bytes are rejected before any signature or parsing work.
            if (bytes.length > 65536) {
                throw new ProcessingException("manifest too large");
            }
            boolean verified = false;
            try {
                // The MIME decoder accepts Base64 that contains line breaks, and the signature
                // text is trimmed first.
                byte[] signature = Base64.getMimeDecoder().decode(StringUtils.trim(signatureB64).toString());
                Signature ecdsa = Signature.getInstance("SHA256withECDSA");
                ecdsa.initVerify(this.publicKey);
                ecdsa.update(bytes);
                verified = ecdsa.verify(signature);
            } catch (Exception e) {
            }
            if (!verified) {
                throw new ProcessingException("bad signature");
            }
            try {
                // The bytes are parsed as UTF-8 JSON only after the signature has passed.
                JsonObject root = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(new String(bytes, StandardCharsets.UTF_8)));
                JsonNode manifestFormat = (JsonNode)root.get((Object) "manifest");
                if (manifestFormat == null || JsonElementKt.getInt(JsonElementKt.getJsonPrimitive(manifestFormat)) != 1) {
                    throw new ProcessingException("unknown manifest format");
                }
                Object obj = root.get((Object) "version");
                int version = JsonElementKt.getInt(JsonElementKt.getJsonPrimitive((JsonElement)obj));
                if (version < 1) {
                    throw new ProcessingException("bad version");
                }
                Object obj2 = root.get((Object) "minApi");
                // A minApi above 1 means the manifest asks for more than this code supports.
                if (JsonElementKt.getInt(JsonElementKt.getJsonPrimitive((JsonElement)obj2)) > 1) {
                    throw new ProcessingException("needs a newer app");
                }
                Object obj3 = root.get((Object) "scripts");
                JsonArray scripts = JsonElementKt.getJsonArray((JsonElement)obj3);
                if (scripts.size() > 16) {
                    throw new ProcessingException("too many scripts");
                }
                ArrayList scriptList = new ArrayList(CollectionUtils.mapSize(scripts, 10));
                Iterator<JsonNode> iterator = scripts.iterator();
                while (iterator.hasNext()) {
                    JsonObject script = JsonElementKt.getJsonObject(iterator.next());
                    Object obj4 = script.get((Object) "name");
                    String name = JsonElementKt.getJsonPrimitive((JsonElement)obj4).getContent();
                    Object obj5 = script.get((Object) "sha256");
                    // The declared hash is lowercased so it matches the lowercase hex computed in
                    // buildVerifiedFiles.
                    String hash = JsonElementKt.getJsonPrimitive((JsonElement)obj5).getContent().toLowerCase(Locale.ROOT);
                    hash.getClass();
                    Object obj6 = script.get((Object) "size");
                    long size = JsonElementKt.getLong(JsonElementKt.getJsonPrimitive((JsonElement)obj6));
                    ScriptEntry entry = new ScriptEntry(name, hash, size);
                    if (!UrlValidator.pattern.matches(name)) {
                        throw new ProcessingException("bad file name");
                    }
                    // Accepted sizes run from 1 to 262144 inclusive; 0 and 262145 are both
                    // rejected.
                    if (1 > size || size >= 262145) {
                        throw new ProcessingException(name + ": bad size");
                    }
                    scriptList.add(entry);
                }
                ArrayList names = new ArrayList(CollectionUtils.mapSize(scriptList, 10));
                Iterator iterator2 = scriptList.iterator();
                while (iterator2.hasNext()) {
                    names.add(((ScriptEntry)iterator2.next()).name);
                }
                // A set of the names smaller than the entry list means at least one name repeats.
                if (ListUtils3.toSet(names).size() != scriptList.size()) {
                    throw new ProcessingException("duplicate file");
                }
                return new Manifest2(version, (ArrayList<ScriptEntry>) scriptList);
            } catch (ProcessingException e) {
                throw e;
            } catch (Exception e) {
                throw new ProcessingException("unreadable manifest");
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the manifest version with a map from each entry's name plus ".js" to its UTF-8 text.
     * Each entry must be present in downloads, have exactly the declared byte length and have a
     * matching SHA-256. Downloads not named in the manifest are left out.
     */
    public static VerifiedScripts buildVerifiedFiles(Manifest2 manifest, HashMap downloads) {
        try {
            manifest.getClass();
            downloads.getClass();
            HashMap map = new HashMap();
            Iterator iterator = ((ArrayList)manifest.entries).iterator();
            while (iterator.hasNext()) {
                ScriptEntry script = (ScriptEntry)iterator.next();
                String name = script.name;
                byte[] bytes = (byte[]) downloads.get(name);
                if (bytes == null) {
                    throw new ProcessingException(StringHelper.plus(name, ": missing"));
                }
                if (bytes.length != script.size) {
                    throw new ProcessingException(StringHelper.plus(name, ": size differs"));
                }
                NameRegex pattern = UrlValidator.pattern;
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] hashBytes = digest.digest(bytes);
                hashBytes.getClass();
                // Formatting a byte with %02x gives two lowercase hex digits, and a negative byte
                // is taken as unsigned, so -1 becomes "ff".
                String hex = ArraysKt.joinToString(hashBytes, "", "", "", -1, "...", b -> String.format("%02x", b));
                if (!hex.equals(script.sha256)) {
                    throw new ProcessingException(StringHelper.plus(name, ": hash differs"));
                }
                String scriptKey = StringUtils.appendSuffix(name, ".js");
                Charset charset = StandardCharsets.UTF_8;
                charset.getClass();
                String content = new String(bytes, charset);
                map.put(scriptKey, content);
            }
            return new VerifiedScripts(manifest.version, map);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
