/*
 * Picks a navigation transition for a scope by choosing one of two actions from two boolean
 * states. Variant 0 builds an enter spec from the scope's target entry, and any other variant
 * builds an exit spec from its initial entry. If either the primary flag or the secondary state is
 * true, onFlagged supplies the spec; only when both are false does onUnflagged supply it. Before
 * each choice the entry's destination is cast to ComposableDestination and its wrapped descriptor
 * sequence is walked to the end.
 */
package unnamed;

import java.util.Iterator;

public final class NodeTraversalFunction implements ValueAction {
    public final byte variant;
    public final FlagHolder primaryFlag;
    public final ValueAction onFlagged;
    public final ValueAction onUnflagged;
    public final MutableState2 secondaryFlag;

    /**
     * Fields are stored as given. Every invoke call reads all five, and variant decides between
     * the enter and exit branches.
     */
    public NodeTraversalFunction(FlagHolder primaryFlag, ValueAction onFlagged, ValueAction onUnflagged, MutableState2 secondaryFlag, byte variant) {
        this.variant = variant;
        this.primaryFlag = primaryFlag;
        this.onFlagged = onFlagged;
        this.onUnflagged = onUnflagged;
        this.secondaryFlag = secondaryFlag;
    }

    /**
     * obj must be a TransitionScopeImpl, or the cast throws ClassCastException. For example, with
     * variant 0, the flag false and the state true, the result is the EnterSpec from onFlagged.
     */
    @Override
    public final Object invoke(Object obj) {
        byte b = this.variant;
        ExplicitState explicitState = this.secondaryFlag;
        ValueAction valueAction = this.onUnflagged;
        ValueAction valueAction2 = this.onFlagged;
        FlagHolder flagHolder = this.primaryFlag;
        TransitionScope scope = (TransitionScopeImpl) obj;
        switch (b) {
            case 0:
                // Only when both booleans are false does the unflagged action supply the enter
                // spec; otherwise control falls through to the flagged path below.
                if (!((Boolean) flagHolder.flagState.getValue()).booleanValue() && !((Boolean) explicitState.getValue()).booleanValue()) {
                    Destination destination = ((BackStackEntry) scope.targetEntry()).destination;
                    // getClass() throws NullPointerException if the target entry has no
                    // destination, so a missing destination fails here before the cast.
                    destination.getClass();
                    ComposableDestination composable = (ComposableDestination) destination;
                    int typeId = Destination.TYPE_ID;
                    for (Iterator iterator = AppHelpers.wrapDescriptor(composable).iterator(); iterator.hasNext();) {
                        Destination parent = (Destination) iterator.next();
                    }
                    return (EnterSpec) valueAction.invoke(scope);
                }
                Destination destination2 = ((BackStackEntry) scope.targetEntry()).destination;
                destination2.getClass();
                ComposableDestination composable2 = (ComposableDestination) destination2;
                int typeId2 = Destination.TYPE_ID;
                for (Iterator iterator2 = AppHelpers.wrapDescriptor(composable2).iterator(); iterator2.hasNext();) {
                    Destination parent2 = (Destination) iterator2.next();
                }
                return (EnterSpec) valueAction2.invoke(scope);
            default:
                // Every variant other than 0, negative bytes included, ends up here. The branch
                // mirrors case 0 but reads the initial entry and returns an ExitSpec.
                if (!((Boolean) flagHolder.flagState.getValue()).booleanValue()) {
                    if (!((Boolean) explicitState.getValue()).booleanValue()) {
                        Destination destination3 = ((BackStackEntry) scope.initialEntry()).destination;
                        destination3.getClass();
                        ComposableDestination composable3 = (ComposableDestination) destination3;
                        int typeId3 = Destination.TYPE_ID;
                        for (Iterator iterator3 = AppHelpers.wrapDescriptor(composable3).iterator(); iterator3.hasNext();) {
                            Destination parent3 = (Destination) iterator3.next();
                        }
                        return (ExitSpec) valueAction.invoke(scope);
                    }
                }
                Destination destination4 = ((BackStackEntry) scope.initialEntry()).destination;
                destination4.getClass();
                ComposableDestination composable4 = (ComposableDestination) destination4;
                int typeId4 = Destination.TYPE_ID;
                for (Iterator iterator4 = AppHelpers.wrapDescriptor(composable4).iterator(); iterator4.hasNext();) {
                    Destination parent4 = (Destination) iterator4.next();
                }
                return (ExitSpec) valueAction2.invoke(scope);
        }
    }
}
