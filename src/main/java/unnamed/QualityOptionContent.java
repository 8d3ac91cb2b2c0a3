package unnamed;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The row of one download quality: its title and detail strings; chosen when state holds it, picking it saves it. */
public final class QualityOptionContent implements Function2 {
    public final int title;
    public final AudioQuality quality;
    public final int detail;
    public final Context context;
    public final MutableState state;

    public QualityOptionContent(int title, AudioQuality quality, int detail, Context context, MutableState state) {
        this.title = title;
        this.quality = quality;
        this.detail = detail;
        this.context = context;
        this.state = state;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        SettingsPieces.qualityRow(title, quality, detail, context, state, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
