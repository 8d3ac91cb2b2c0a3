/*
 * A clickable node carrying an enabled flag; applyProperties writes that flag, boxed as a Boolean,
 * onto the receiver under PropertyKeys.toggleState.
 */
package unnamed;

public final class BooleanPreferenceItem extends ClickableNodeBase {

	public boolean enabled;

	@Override
	public final void applyProperties(DrawScopeOwner receiver) {
		boolean value = this.enabled;
		PropertyRef[] properties = Modifiers.properties;
		PropertyKey key = PropertyKeys.toggleState;
		PropertyRef property = Modifiers.properties[23];
		Boolean boxedValue = Boolean.valueOf(value);
		// key.getClass() throws a NullPointerException before set if toggleState is null.
		key.getClass();
		receiver.set(key, boxedValue);
	}

	public BooleanPreferenceItem(LifecycleMarker interactionSource, IndicationSource indication, boolean clickEnabled, boolean secondaryFlag, String clickLabel, SemanticRole role, r13 onClick) {
		super(interactionSource, indication, clickEnabled, secondaryFlag, clickLabel, role, onClick);
	}
}
