/*
 * Holds two callbacks selected by the variant byte, and both return Unit. Variant 0 registers the
 * "updates" and "repair" navigation destinations, and uses a variant-1 instance of this class as
 * the updates content. Any other variant fills an item list with a shared leading block, followed
 * by two composable blocks built from the context, the update checker and the scope.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.content.Context;

import java.util.ArrayList;

public final class StartupActionsLambda implements Function1 {
    public final byte variant;
    public final Context context;
    public final UpdateChecker2 updateChecker;
    public final AppScope scope;

    public StartupActionsLambda(Context context, UpdateChecker2 updateChecker2, AppScope appScope, byte b) {
        this.variant = b;
        this.context = context;
        this.updateChecker = updateChecker2;
        this.scope = appScope;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.variant;
        Unit unit = Unit.INSTANCE;
        AppScope appScope = this.scope;
        UpdateChecker2 updateChecker2 = this.updateChecker;
        Context context = this.context;
        switch (b) {
            case 0:
                ComposeBuilder composeBuilder = (ComposeBuilder) obj;
                // Dereferences the builder, so a null argument fails before any destination is
                // added.
                composeBuilder.getClass();
                // The updates destination's content is this same class with variant 1 and the same
                // context, checker and scope, so running that content takes the default branch
                // below.
                UiBuilders.addDestination(composeBuilder, "updates", null, null, null, new StartupActionsLambda(context, updateChecker2, appScope, (byte) 1), 30);
                UiBuilders.addDestination(composeBuilder, "repair", null, null, null, new ContextAction(context, (byte) 24), 30);
                return unit;
            default:
                ItemListBuilder itemListBuilder = (ItemListBuilder) obj;
                itemListBuilder.getClass();
                ComposableBlock leadingBlock = SharedBlocks.leadingBlock;
                ArrayList items = itemListBuilder.items;
                // Items are appended in a fixed order: the shared leading block first, then the
                // context content, then the update content, each block with its own constant
                // integer key.
                items.add(leadingBlock);
                ContextContent contextContent = new ContextContent((byte) 13, context, false);
                items.add(new ComposableBlock(534969468, true, contextContent));
                UpdateContent updateContent = new UpdateContent(updateChecker2, context, appScope, (byte) 17);
                items.add(new ComposableBlock(-301825475, true, updateContent));
                return unit;
        }
    }
}
