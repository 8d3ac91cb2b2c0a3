package unnamed;

import android.content.Context;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The account-provider row of one playback channel ("spotify", "ytmusic", "none"): picking it makes it the player's channel. */
public final class ChannelCard implements Function2 {
    public final Context context;
    public final String channel;

    public ChannelCard(Context context, String channel) {
        this.context = context;
        this.channel = channel;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        SettingsPieces.channelRow(context, channel, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
