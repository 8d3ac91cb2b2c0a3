package unnamed;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The extensions graph's "id" argument (NowPlayingUtils.extensionsList, kind 27): a string, the extension's id. */
public final class IdLambda implements Function1 {
    public IdLambda(byte kind) {
    }

    @Override
    public Object invoke(Object builder) {
        ((NavArgumentBuilder) builder).setType(NavType.StringType);
        return Unit.INSTANCE;
    }
}
