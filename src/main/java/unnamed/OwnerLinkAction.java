/*
 * A no-argument callback that opens the page of a context page's owner through Navigator, choosing
 * an artist or a profile destination from the owner URI.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import com.music.spotui.data.entity.ContextPageModel;

public final class OwnerLinkAction implements Function0 {
    /**
     * Read when invoke runs, so its owner fields at that moment decide the route.
     */
    public final ContextPageModel contextPage;
    /**
     * Selects the switch case; any value other than 0 takes the default branch.
     */
    public final byte kind;
    public final Navigator listener;

    public OwnerLinkAction(byte b, Navigator navigator, ContextPageModel contextPageModel) {
        this.kind = b;
        this.contextPage = contextPageModel;
        this.listener = navigator;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        Navigator navigator = this.listener;
        ContextPageModel contextPageModel = this.contextPage;
        switch (b) {
            case 0:
                // Checks run in order: artist URI, then a URI ScriptCatalog handles, then user
                // URI. An owner URI matching none navigates nowhere and still returns Unit.INSTANCE.
                if (StringsKt.startsWith(contextPageModel.getOwnerUri(), "spotify:artist:", false)) {
                    // The owner name passes through h59.U0 with a comma and then h59.Z0 to give
                    // the display name; h59.R0 is applied to the URI with the URI itself as its
                    // second argument.
                    String q = h59.Z0(h59.U0(contextPageModel.getOwnerName(), ",")).toString();
                    String ownerUri = contextPageModel.getOwnerUri();
                    Navigator.navigate(navigator, SpotifyUiUtils.artistUri(q, h59.R0(ownerUri, ownerUri)));
                } else {
                    ScriptCatalog scriptCatalog = ScriptCatalog.instance;
                    // A URI that ScriptCatalog handles opens an artist page with the unmodified
                    // URI.
                    if (ScriptCatalog.handles(contextPageModel.getOwnerUri())) {
                        Navigator.navigate(navigator, SpotifyUiUtils.artistUri(h59.Z0(h59.U0(contextPageModel.getOwnerName(), ",")).toString(), contextPageModel.getOwnerUri()));
                    } else if (StringsKt.startsWith(contextPageModel.getOwnerUri(), "spotify:user:", false)) {
                        String ownerUri2 = contextPageModel.getOwnerUri();
                        // A user URI opens a profile, with the R0-processed URI first and the raw
                        // owner name second.
                        Navigator.navigate(navigator, SpotifyUiUtils.profileUri(h59.R0(ownerUri2, ownerUri2), contextPageModel.getOwnerName()));
                    }
                }
                return unit;
            // Takes the same steps as case 0 in the same order, so both kinds give the same
            // navigation.
            default:
                if (StringsKt.startsWith(contextPageModel.getOwnerUri(), "spotify:artist:", false)) {
                    String q2 = h59.Z0(h59.U0(contextPageModel.getOwnerName(), ",")).toString();
                    String ownerUri3 = contextPageModel.getOwnerUri();
                    Navigator.navigate(navigator, SpotifyUiUtils.artistUri(q2, h59.R0(ownerUri3, ownerUri3)));
                } else {
                    ScriptCatalog scriptCatalog2 = ScriptCatalog.instance;
                    if (ScriptCatalog.handles(contextPageModel.getOwnerUri())) {
                        Navigator.navigate(navigator, SpotifyUiUtils.artistUri(h59.Z0(h59.U0(contextPageModel.getOwnerName(), ",")).toString(), contextPageModel.getOwnerUri()));
                    } else if (StringsKt.startsWith(contextPageModel.getOwnerUri(), "spotify:user:", false)) {
                        String ownerUri4 = contextPageModel.getOwnerUri();
                        Navigator.navigate(navigator, SpotifyUiUtils.profileUri(h59.R0(ownerUri4, ownerUri4), contextPageModel.getOwnerName()));
                    }
                }
                return unit;
        }
    }
}
