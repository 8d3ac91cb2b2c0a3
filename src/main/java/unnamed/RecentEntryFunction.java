/*
 * Turns one JSON recents entry into a RecentItem, or returns null. It first builds a RecentEntry
 * from the entity, using its data object when present: uri, name, artists, images, type, duration,
 * explicit flag and the added date. It then reads the entry's formatListAttributes for a group id,
 * base64 metadata, a children group id, a saved flag and a music classification. A missing entity,
 * uri or name makes the whole result null.
 */
package unnamed;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

public final class RecentEntryFunction extends FunctionReferenceImpl implements ValueAction {
    @Override
    public Object invoke(Object o) {
        // Any argument that is not a JsonNode fails with ClassCastException.
        return invoke((JsonNode) o);
    }

    /**
     * Function reference of arity 1 bound to obj as the RecentsRepository receiver, with the name
     * and JVM signature of recentEntry.
     */
    public RecentEntryFunction(Object obj) {
        super(1, obj, RecentsRepository.class, "recentEntry",
                "recentEntry(Lkotlinx/serialization/json/JsonElement;)Lapp/galnezo/api/RecentEntry;", 0);
    }

    public final RecentItem invoke(JsonNode jsonNode) {
        JsonObjectNode entity = CommonUtils.getObject("entity", jsonNode);
        RecentEntry entry;
        if (entity != null) {
            JsonObjectNode data = CommonUtils.getObject("data", entity);
            if (data == null) {
                // Entries without a data object read the same fields from the entity itself.
                data = entity;
            }
            String uri = CommonUtils.getString("uri", data);
            // Falls back to the entity's "_uri"; with neither uri present the entry is null.
            if (uri == null && (uri = CommonUtils.getString("_uri", entity)) == null) {
                entry = null;
            } else {
                JsonObjectNode identity = CommonUtils.getObject("identityTrait", data);
                String name = CommonUtils.getString("name", identity);
                // Name comes from identityTrait first, then from data; with neither present the
                // entry is null.
                if (name == null && (name = CommonUtils.getString("name", data)) == null) {
                    entry = null;
                } else {
                    Iterable contributors = CommonUtils.getList("contributors.items", identity);
                    ArrayList artists = new ArrayList<>();
                    // Contributors without a string name are skipped.
                    for (JsonNode contributor : (Iterable<JsonNode>) contributors) {
                        String artist = CommonUtils.getString("name", contributor);
                        if (artist != null) {
                            artists.add(artist);
                        }
                    }
                    List squareSources = CommonUtils.getList("visualIdentityTrait.squareCoverImage.image.data.sources", data);
                    String typeName = CommonUtils.getString("entityTypeTrait.type", data);
                    EntityType type;
                    if (typeName != null) {
                        // Known type strings map directly, and PODCAST and SHOW both become SHOW.
                        // Any other string, or a missing type, is resolved from the uri.
                        switch (typeName) {
                            case "ENTITY_TYPE_EPISODE":
                                type = EntityType.EPISODE;
                                break;
                            case "ENTITY_TYPE_PLAYLIST":
                                type = EntityType.PLAYLIST;
                                break;
                            case "ENTITY_TYPE_ALBUM":
                                type = EntityType.ALBUM;
                                break;
                            case "ENTITY_TYPE_TRACK":
                                type = EntityType.TRACK;
                                break;
                            case "ENTITY_TYPE_AUDIOBOOK":
                                type = EntityType.AUDIOBOOK;
                                break;
                            case "ENTITY_TYPE_PODCAST":
                                type = EntityType.SHOW;
                                break;
                            case "ENTITY_TYPE_SHOW":
                                type = EntityType.SHOW;
                                break;
                            case "ENTITY_TYPE_ARTIST":
                                type = EntityType.ARTIST;
                                break;
                            default:
                                type = EntityTypeResolver.fromUri(uri);
                                break;
                        }
                    } else {
                        type = EntityTypeResolver.fromUri(uri);
                    }
                    String joined = CollectionUtils.joinToString(artists, ", ", null, null, null, 62);
                    // Example: artists ["A", "B"] join to "A, B". With no artists the joined
                    // string is blank and the subtitle becomes null.
                    String subtitle = StringHelpers.isBlank(joined) ? null : joined;
                    ArrayList squareImages = ImageSourceList.fromJson(squareSources);
                    // Square cover sources are preferred; the general image sources are used only
                    // when the square list yields nothing.
                    ArrayList images = squareImages.isEmpty() ? ImageSourceList.fromJson(CommonUtils.getList("visualIdentityTrait.image.data.sources", data))
                            : squareImages;
                    Long seconds = CommonUtils.getLong("consumptionExperienceTrait.duration.seconds", data);
                    // Seconds become milliseconds, so 215 gives 215000. A missing duration gives
                    // 0.
                    long durationMs = (seconds != null ? seconds.longValue() : 0L) * 1000L;
                    List ratings = CommonUtils.getList("consumptionExperienceTrait.contentRatings", data);
                    boolean explicit = false;
                    // Stops at the first primitive equal to the explicit rating; non-primitive
                    // entries count as no match.
                    for (JsonNode rating : (Iterable<JsonNode>) ratings) {
                        JsonPrimitiveNode primitive = rating instanceof JsonPrimitiveNode ? (JsonPrimitiveNode) rating : null;
                        if (CommonUtils.areEqual(primitive != null ? primitive.getContent() : null, "CONTENT_RATING_EXPLICIT")) {
                            explicit = true;
                            break;
                        }
                    }
                    JsonObjectNode addedAt = CommonUtils.getObject("addedAt", jsonNode);
                    Integer year = CommonUtils.getInt("year", addedAt);
                    Long addedAtMs;
                    // A date is built only when year, month and day are all present.
                    if (year != null) {
                        Integer month = CommonUtils.getInt("month", addedAt);
                        if (month != null) {
                            Integer day = CommonUtils.getInt("day", addedAt);
                            if (day != null) {
                                Object result;
                                try {
                                    // Start of that day in the system default zone, as epoch
                                    // milliseconds. An invalid date such as month 13 throws, and
                                    // the catch turns that into a null date.
                                    result = Outcome.constructor_impl(LocalDate.of(year, month, day)
                                            .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                                } catch (Throwable e) {
                                    result = InlineHelpers.createFailure(e);
                                }
                                addedAtMs = (Long) (Outcome.isFailure_impl(result) ? null : result);
                            } else {
                                addedAtMs = null;
                            }
                        } else {
                            addedAtMs = null;
                        }
                    } else {
                        addedAtMs = null;
                    }
                    String itemType = CommonUtils.getString("type", identity);
                    entry = new RecentEntry(uri, type, name, subtitle, images, durationMs, explicit, addedAtMs, itemType);
                }
            }
        } else {
            entry = null;
        }
        // Grouping and classification data are read only for a built entry; otherwise the method
        // returns null.
        if (entry != null) {
            List attributes = CommonUtils.getList("formatListAttributes", jsonNode);
            ArrayList keys = new ArrayList<>();
            Iterator iterator = attributes.iterator();
            while (iterator.hasNext()) {
                String key = CommonUtils.getString("key", (JsonNode) iterator.next());
                if (key != null) {
                    keys.add(key);
                }
            }
            String groupId = null;
            Iterator keyIterator = keys.iterator();
            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                // Takes the suffix of the first "group_id_" key whose suffix is not "0". For
                // example, keys ["group_id_0", "group_id_abc"] give "abc".
                if (StringChecks.startsWith(key, "group_id_", false)) {
                    String candidate = StringHelpers.substringAfter(key, "group_id_");
                    if (!candidate.equals("0")) {
                        groupId = candidate;
                        break;
                    }
                }
            }
            String metadata = RecentsRepository.attributeValue("group_metadata", attributes);
            GroupMetadata groupMetadata;
            if (metadata != null && !StringHelpers.isBlank(metadata)) {
                Object result;
                try {
                    // Minimal protobuf walk: field 4 is a nested message with a string in field 1 and a varint in field 2
                    byte[] bytes = Base64.getDecoder().decode(metadata);
                    int pos = 0;
                    String contentType = null;
                    Integer position = null;
                    // Each tag and each length is read as a single byte. Tag 0x22 (34) gives field
                    // 34 >>> 3 = 4 and wire type 34 & 7 = 2.
                    while (pos < bytes.length) {
                        int next = pos + 1;
                        byte tag = bytes[pos];
                        int tagValue = tag & 0xff;
                        int wireType = tag & 7;
                        if (wireType == 0) {
                            // Skips varint bytes that have the continuation bit set, then one more
                            // byte for the final byte.
                            for (; next < bytes.length && (bytes[next] & 0x80) != 0; next++) {}
                            pos = next + 1;
                            continue;
                        }
                        // Any wire type other than 0 or 2 ends the walk, keeping whatever has been
                        // found so far.
                        if (wireType != 2) {
                            break;
                        }
                        // Steps past the tag byte and the length byte, so pos now points at the
                        // payload.
                        pos += 2;
                        int length = bytes[next] & 0xff;
                        if (tagValue >>> 3 == 4) {
                            int end = pos + length;
                            // A field-4 payload that would run past the buffer is not parsed. The
                            // later pos += length then ends the loop.
                            if (end <= bytes.length) {
                                byte[] nested = ArrayUtils.copyRange(pos, end, bytes);
                                String foundType = null;
                                int nestedPos = 0;
                                // First pass over the nested message: finds field 1 (tag 0x0A) and
                                // decodes its bytes as UTF-8 text. Other length-delimited fields
                                // are skipped by their length.
                                while (nestedPos < nested.length) {
                                    int nestedNext = nestedPos + 1;
                                    byte nestedTag = nested[nestedPos];
                                    int nestedTagValue = nestedTag & 0xff;
                                    int nestedWireType = nestedTag & 7;
                                    if (nestedWireType == 0) {
                                        for (; nestedNext < nested.length && (nested[nestedNext] & 0x80) != 0; nestedNext++) {}
                                        nestedPos = nestedNext + 1;
                                        continue;
                                    }
                                    if (nestedWireType != 2) {
                                        break;
                                    }
                                    nestedPos += 2;
                                    int nestedLength = nested[nestedNext] & 0xff;
                                    if (nestedTagValue >>> 3 != 1) {
                                        nestedPos += nestedLength;
                                        continue;
                                    }
                                    foundType = new String(nested, nestedPos, nestedLength, TextCharsets.UTF_8);
                                    break;
                                }
                                contentType = foundType;
                                Integer foundPosition = null;
                                int scanPos = 0;
                                // Second pass from the start: decodes the varint of field 2 (tag
                                // 0x10) into the position.
                                while (scanPos < nested.length) {
                                    int scanNext = scanPos + 1;
                                    byte scanTag = nested[scanPos];
                                    int scanTagValue = scanTag & 0xff;
                                    int scanWireType = scanTag & 7;
                                    if (scanWireType == 0) {
                                        int value = 0;
                                        int shift = 0;
                                        while (true) {
                                            if (scanNext >= nested.length) {
                                                scanPos = scanNext;
                                                break;
                                            }
                                            scanPos = scanNext + 1;
                                            byte part = nested[scanNext];
                                            // Seven bits per byte, low group first. Bytes 0x96
                                            // 0x01 give 0x16 | (1 << 7) = 150.
                                            value |= (part & 0x7f) << shift;
                                            shift += 7;
                                            if ((part & 0x80) == 0) {
                                                break;
                                            }
                                            scanNext = scanPos;
                                        }
                                        if (scanTagValue >>> 3 == 2) {
                                            foundPosition = value;
                                            break;
                                        }
                                        continue;
                                    }
                                    if (scanWireType != 2) {
                                        break;
                                    }
                                    scanPos += 2;
                                    // Skips a length-delimited field: its tag, its length byte,
                                    // then its payload.
                                    scanPos += nested[scanNext] & 0xff;
                                }
                                // A later field-4 message overwrites the type and position found
                                // in an earlier one.
                                position = foundPosition;
                            }
                        }
                        pos += length;
                    }
                    result = Outcome.constructor_impl(new GroupMetadata(contentType, position));
                } catch (Throwable e) {
                    result = InlineHelpers.createFailure(e);
                }
                // Bad base64 or an out-of-range slice throws and is caught, which leaves no group
                // metadata.
                groupMetadata = (GroupMetadata) (Outcome.isFailure_impl(result) ? null : result);
            } else {
                groupMetadata = null;
            }
            String childrenGroupId = RecentsRepository.attributeValue("children_group_id", attributes);
            Integer position = groupMetadata != null ? groupMetadata.position : null;
            boolean saved = keys.contains("recent_type_saved");
            boolean isMusic;
            // A content type from the metadata decides directly: only "music" counts as music.
            if ((groupMetadata != null ? groupMetadata.contentType : null) != null) {
                isMusic = CommonUtils.areEqual(groupMetadata.contentType, "music");
            } else {
                boolean otherContentType = false;
                Iterator typeIterator = keys.iterator();
                while (typeIterator.hasNext()) {
                    String key = (String) typeIterator.next();
                    // Without metadata, any "content_type_" key other than "content_type_music"
                    // marks the item as not music.
                    if (StringChecks.startsWith(key, "content_type_", false) && !key.equals("content_type_music")) {
                        otherContentType = true;
                        break;
                    }
                }
                if (otherContentType) {
                    isMusic = false;
                } else {
                    // With neither source, the entry type decides: types in NON_MUSIC_TYPES are
                    // not music, and all others are.
                    isMusic = !RecentsRepository.NON_MUSIC_TYPES.contains(entry.getType());
                }
            }
            return new RecentItem(entry, childrenGroupId, groupId, position, saved, isMusic);
        }
        return null;
    }
}
