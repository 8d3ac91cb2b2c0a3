/*
 * Store decisions without side effects. newest merges the catalogs of several named sources,
 * keeping for each extension id the entry with the highest versionCode together with its source
 * name. updates runs action on each of those winners against the installed version codes and keeps
 * the ids that need an update. matches filters entries by category and a free-text query.
 */
package app.galnezo.extensions;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;


/**
 * The pure part of the Store: matching, the newest version per id across
 * sources and what it implies for an installed extension.
 */
public final class Store {
    public static final Store INSTANCE = new Store();

    private Store() {
    }

    /**
     * num is the installed version code, or null when not installed. Being up to date is checked
     * first, so an installed entry reads INSTALLED even if incompatible. Example: installed 5,
     * catalog 7, compatible device gives UPDATE; not installed and incompatible gives
     * INCOMPATIBLE.
     */
    public final StoreAction action(Catalog.Entry entry, Integer num, String device) {
        if (num != null && entry.getVersionCode() <= num.intValue()) {
            return StoreAction.INSTALLED;
        }
        if (!entry.compatible(device)) {
            return StoreAction.INCOMPATIBLE;
        }
        return num != null ? StoreAction.UPDATE : StoreAction.INSTALL;
    }

    /**
     * A null category accepts every category. The query is split on single spaces and blank pieces
     * are dropped, so an empty or all-space query matches every entry.
     */
    public final boolean matches(Catalog.Entry entry, String query, Category category) {
        if (category != null && category != entry.category()) {
            return false;
        }
        // Name, author, description, id and the tags are joined by spaces into one text that every
        // term is searched in.
        String text = CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{entry.getName(), entry.getAuthor(), entry.getDescription(), entry.getId(), CollectionsKt.joinToString(entry.getTags(), " ", "", "", -1, "...", null)}), " ", "", "", -1, "...", null);
        Locale locale = Locale.ROOT;
        String lowerCase = text.toLowerCase(locale);
        CharSequence haystack = lowerCase;
        // Both sides are lowercased with Locale.ROOT, so "Jazz RADIO" matches an entry named
        // "jazz" tagged "Radio".
        String lowerCase2 = query.toLowerCase(locale);
        Iterable terms = StringsKt.split(lowerCase2, new char[]{' '}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (Object obj : terms) {
            if (!StringUtils.isBlank((String) obj)) {
                arrayList.add(obj);
            }
        }
        if (arrayList.isEmpty()) {
            return true;
        }
        // Every non-blank term has to occur somewhere in the entry's text.
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                return true;
            }
            if (!StringUtils.contains(haystack, (String) it.next(), false)) {
                return false;
            }
        }
    }

    public final Map<String, Pair2> newest(List<Pair2> sources) {
        LinkedHashMap<String, Pair2> byId = new LinkedHashMap<>();
        for (Pair2 source : sources) {
            String component1 = (String) source.component1();
            for (Catalog.Entry entry : ((Catalog) source.component2()).getExtensions()) {
                Pair2 pair = byId.get(entry.getId());
                Catalog.Entry second = pair != null ? (Catalog.Entry) pair.getSecond() : null;
                // MIN_VALUE lets the first entry seen for an id always win; a later one replaces
                // it only with a strictly greater versionCode, so on a tie the earlier source
                // keeps it.
                int versionCode = second != null ? second.getVersionCode() : Integer.MIN_VALUE;
                if (versionCode < entry.getVersionCode()) {
                    byId.put(entry.getId(), new Pair2(component1, entry));
                }
            }
        }
        return byId;
    }

    public final Set<String> updates(List<Pair2> sources, Map<String, Integer> installed, String device) {
        Map<String, Pair2> newest = newest(sources);
        LinkedHashMap<String, Pair2> result = new LinkedHashMap<>();
        for (Map.Entry<String, Pair2> entry : newest.entrySet()) {
            String key = entry.getKey();
            Pair2 value = entry.getValue();
            Integer num = installed.get(key);
            // Ids not in installed are skipped, so only installed extensions can appear in the
            // result.
            if (num != null && INSTANCE.action((Catalog.Entry) value.getSecond(), num, device) == StoreAction.UPDATE) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result.keySet();
    }
}
