/*
 * Wraps the play action of an episode screen as a no-argument function. Invoking it passes the
 * captured context and episode state to PaddingModifiers.playEpisode and returns Unit.
 */
package unnamed;

import android.content.Context;

public final class EpisodePlayFunction extends FunctionReferenceBase implements Function0 {
    final Context $context;
    final ExplicitState $episode$delegate;

    @Override
    public Object invoke() {
        playEpisode();
        return Unit.INSTANCE;
    }

    public EpisodePlayFunction(Context context, ExplicitState explicitState) {
        // The arity, owner, name and signature describe the referenced function.
        super(0, CoroutineUtils.class, "play", "EpisodeScreen$play(Landroid/content/Context;Landroidx/compose/runtime/State;)V", 0);
        this.$context = context;
        this.$episode$delegate = explicitState;
    }

    public final void playEpisode() {
        PaddingModifiers.playEpisode(this.$context, this.$episode$delegate);
    }
}
