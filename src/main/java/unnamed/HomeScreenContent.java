/*
 * Fills a lazy list for a home screen. A header section and a details section always go first.
 * What follows depends on whether the playlist exists and whether loading is still on: an empty
 * placeholder, a state section driven by errorState, or a header row followed by one row per
 * playlist item. The sections share the navigator, scope, query and selection state passed into
 * the constructor.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class HomeScreenContent implements s13 {
    public final PlaylistData playlist;
    public final t26 navigator;
    public final boolean showBanner;
    public final hx5 selectedItem;
    public final bc1 scope;
    public final String query;
    public final Context context;
    public final hx5 tabState;
    public final String title;
    public final hx5 searchState;
    public final hx5 filterState;
    public final String subtitle;
    public final hx5 loadingState;
    public final hx5 errorState;

    public HomeScreenContent(PlaylistData playlist, t26 navigator, boolean showBanner, hx5 selectedItem, bc1 scope, String query, Context context, hx5 tabState, String title, hx5 searchState, hx5 filterState, String subtitle, hx5 loadingState, hx5 errorState) {
        this.playlist = playlist;
        this.navigator = navigator;
        this.showBanner = showBanner;
        this.selectedItem = selectedItem;
        this.scope = scope;
        this.query = query;
        this.context = context;
        this.tabState = tabState;
        this.title = title;
        this.searchState = searchState;
        this.filterState = filterState;
        this.subtitle = subtitle;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object scopeArgument) {
        zp4 listScope = (zp4) scopeArgument;
        // getClass works as a null check on the list scope before anything is added.
        listScope.getClass();
        HomeHeaderSection header = new HomeHeaderSection(navigator, showBanner, selectedItem, scope, query, context, tabState);
        zp4.S(listScope, null, new o01(200573981, true, header), 3);
        // Read into a local so every branch below tests the same playlist value.
        PlaylistData playlist = this.playlist;
        HomeDetailsSection details = new HomeDetailsSection(playlist, title, showBanner, navigator, searchState, scope, query, filterState, subtitle, selectedItem);
        zp4.S(listScope, null, new o01(-364145274, true, details), 3);
        // With no playlist and loading off, the empty item is shown. With no playlist and loading
        // on, the errorState section is shown. With a non-empty playlist, a header and the items
        // are shown. A playlist with no items adds nothing beyond the two sections.
        if (playlist == null && !(Boolean) loadingState.getValue()) {
            zp4.S(listScope, null, HomeSingletons.emptyItem, 3);
        } else if (playlist == null) {
            StateLambdas stateContent = new StateLambdas(errorState, (byte) 0);
            zp4.S(listScope, null, new o01(-1030487780, true, stateContent), 3);
        } else if (!playlist.getItems().isEmpty()) {
            zp4.S(listScope, null, HomeSingletons.headerItem, 3);
            List items = playlist.getItems();
            KeyLambdas key = new KeyLambdas((byte) 14);
            int size = items.size();
            IndexedKeyLambdas itemKey = new IndexedKeyLambdas(key, items, (byte) 29);
            IndexedTypeLambdas itemType = new IndexedTypeLambdas(items, (byte) 29);
            ItemLambdas itemContent = new ItemLambdas(items, navigator, (byte) 16);
            // The key, type and content lambdas all get the same list, so index i in each refers
            // to the same item, and the row count equals items.size().
            listScope.T(size, itemKey, itemType, new o01(802480018, true, itemContent));
        }
        return cu9.a;
    }
}
