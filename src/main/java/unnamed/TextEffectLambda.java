/*
 * Holds the arguments of CollapsibleSection.render and calls it on invoke with the composer,
 * passing changed from AppHelpers.spreadBits(flags | 1) and the stored mode.
 */
package unnamed;

public final class TextEffectLambda implements v13 {

	public final String text;

	public final byte mode;

	public final kq5 style;

	public final r13 block;

	public final String label;

	public final ValueAction modifier;

	public final AnimatedItem color;

	public final byte flags;

	public TextEffectLambda(String text, kq5 style, r13 block, String label, AnimatedItem color, ValueAction modifier, int flags, int mode) {
		this.text = text;
		this.style = style;
		this.block = block;
		this.label = label;
		this.color = color;
		this.modifier = modifier;
		// flags and mode are narrowed to bytes, so only their low eight bits survive; e.g. 0x101
		// stores 1.
		this.flags = (byte) flags;
		this.mode = (byte) mode;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		i21 composer = (i21) obj;
		((Integer) obj2).getClass();
		int changed = AppHelpers.spreadBits(this.flags | 1);
		CollapsibleSection.render(this.text, this.style, this.block, this.label, this.color, this.modifier, composer, changed, this.mode);
		return cu9.a;
	}
}
