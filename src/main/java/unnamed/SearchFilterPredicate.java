/*
 * Decides whether an ExtensionInfo passes a category filter and a text search. It passes the
 * category check when no category is selected, or when its manifest's category is the selected
 * one. It then needs every space-separated term of the current query, lowercased with Locale.ROOT,
 * to occur as a substring of its lowercased name, author, description, id or space-joined tags.
 * The manifest is looked up by extension id; a missing one counts as an empty description, no tags
 * and no category. Every mode value runs the same steps.
 */
package unnamed;

import kotlin.text.StringsKt;

import app.galnezo.extensions.Category;
import app.galnezo.extensions.Manifest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class SearchFilterPredicate implements ValueAction {

    public final byte mode;
    /**
     * Null means no category filter.
     */
    public final Category category;
    /**
     * Read on each call, so results follow the query's current value.
     */
    public final MutableState2 queryState;

    public SearchFilterPredicate(Category category, MutableState2 queryState, byte mode) {
        this.category = category;
        this.queryState = queryState;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        byte mode = this.mode;
        MutableState2 query = this.queryState;
        Category selectedCategory = this.category;
        switch ((int) mode) {
            case 0: {
                ExtensionInfo extInfo = (ExtensionInfo) obj;
                extInfo.getClass();
                Manifest filterMode = AppState.getManifest(extInfo.getId());
                // Categories are compared with ==; while a category is selected, an extension
                // without a manifest never matches.
                if (selectedCategory == null || (filterMode != null ? filterMode.category() : null) == selectedCategory) {
                    // Locale.ROOT keeps the lowercasing the same on every device locale, for both
                    // the query and the fields.
                    String lowerCase = ((String) query.getValue()).toLowerCase(Locale.ROOT);
                    lowerCase.getClass();
                    // Only the space character splits, and the blank filter drops the empty pieces
                    // left by repeated spaces: "  lyr  dev" gives lyr and dev, while a tab stays
                    // inside its term.
                    Iterable terms = StringsKt.split(lowerCase, new char[]{' '}, false, 0);
                    ArrayList word = new ArrayList();
                    for (Object element : terms) {
                        if (!StringsKt.isBlank((String) element)) {
                            word.add(element);
                        }
                    }
                    // A blank or empty query accepts every extension that passed the category
                    // check.
                    if (word.isEmpty()) {
                        return Boolean.valueOf(true);
                    }
                    // Every term must appear in at least one searchable field.
                    nextTerm:
                    for (Object item : word) {
                        String term = (String) item;
                        String name = extInfo.getName();
                        String author = extInfo.getAuthor();
                        String description = filterMode != null ? filterMode.getDescription() : null;
                        if (description == null) {
                            description = "";
                        }
                        String id = extInfo.getId();
                        List tags = filterMode != null ? filterMode.getTags() : null;
                        if (tags == null) {
                            tags = EmptyList.INSTANCE;
                        }
                        // The five fields are rebuilt for each term; tags [a, b] become the text
                        // "a b".
                        List searchable = CollectionUtils.listOf(new String[]{name, author, description, id, ListUtils3.joinToString(tags, " ", null, null, null, 62)});
                        if (searchable != null && searchable.isEmpty()) {
                            return Boolean.valueOf(false);
                        }
                        Iterator stringIterator = searchable.iterator();
                        while (stringIterator.hasNext()) {
                            String lowerCase2 = ((String) stringIterator.next()).toLowerCase(Locale.ROOT);
                            lowerCase2.getClass();
                            // The first field that contains the term moves on to the next term,
                            // and a term found in no field rejects at once. Query "lyr dev"
                            // against name "Lyrics" and author "Dev Team" matches; "lyr xyz" does
                            // not.
                            if (StringsKt.contains(lowerCase2, term, false)) {
                                continue nextTerm;
                            }
                        }
                        return Boolean.valueOf(false);
                    }
                    return Boolean.valueOf(true);
                }
                return Boolean.valueOf(false);
            }
            default: {
                ExtensionInfo extInfo = (ExtensionInfo) obj;
                extInfo.getClass();
                Manifest filterMode = AppState.getManifest(extInfo.getId());
                // Same category rule as mode 0: == comparison, and a missing manifest fails
                // whenever a category is selected.
                if (selectedCategory == null || (filterMode != null ? filterMode.category() : null) == selectedCategory) {
                    String lowerCase = ((String) query.getValue()).toLowerCase(Locale.ROOT);
                    lowerCase.getClass();
                    Iterable terms = StringsKt.split(lowerCase, new char[]{' '}, false, 0);
                    ArrayList word = new ArrayList();
                    for (Object element : terms) {
                        if (!StringsKt.isBlank((String) element)) {
                            word.add(element);
                        }
                    }
                    // An empty term list accepts, as in mode 0.
                    if (word.isEmpty()) {
                        return Boolean.valueOf(true);
                    }
                    nextTerm:
                    for (Object item : word) {
                        String term = (String) item;
                        String name = extInfo.getName();
                        String author = extInfo.getAuthor();
                        String description = filterMode != null ? filterMode.getDescription() : null;
                        if (description == null) {
                            description = "";
                        }
                        String id = extInfo.getId();
                        List tags = filterMode != null ? filterMode.getTags() : null;
                        if (tags == null) {
                            tags = EmptyList.INSTANCE;
                        }
                        List searchable = CollectionUtils.listOf(new String[]{name, author, description, id, ListUtils3.joinToString(tags, " ", null, null, null, 62)});
                        if (searchable != null && searchable.isEmpty()) {
                            return Boolean.valueOf(false);
                        }
                        Iterator stringIterator = searchable.iterator();
                        while (stringIterator.hasNext()) {
                            String lowerCase2 = ((String) stringIterator.next()).toLowerCase(Locale.ROOT);
                            lowerCase2.getClass();
                            if (StringsKt.contains(lowerCase2, term, false)) {
                                continue nextTerm;
                            }
                        }
                        // Reached when no field contains the current term.
                        return Boolean.valueOf(false);
                    }
                    return Boolean.valueOf(true);
                }
                return Boolean.valueOf(false);
            }
        }
    }
}
