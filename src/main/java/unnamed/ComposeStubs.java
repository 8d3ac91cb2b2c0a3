/*
 * Display invokes content with the composer and the argument 6 when S returns true, otherwise
 * calls V; if u then returns a scope, its updater becomes a ComponentPreviewSwitch holding content
 * and changed.
 */
package unnamed;

public abstract class ComposeStubs {

	public static final void Display(o01 content, i21 composer, int changed) {
		q23 composerImpl = (q23) composer;
		composerImpl.d0(442516910);
		// (changed & 3) != 2 is false only when the low two bits are exactly 10; e.g. changed = 2
		// gives false, changed = 3 gives true.
		if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
			composerImpl.b0(1766838549);
			composerImpl.q(false);
			composerImpl.b0(1767392772);
			content.invoke(composerImpl, Integer.valueOf(6));
			composerImpl.q(false);
		} else {
			composerImpl.V();
		}
		RestartScope scope = composerImpl.u();
		if (scope != null) {
			scope.updater = new ComponentPreviewSwitch(content, changed, (byte) 8);
		}
	}

	static {
		SwitchSupplier0 switchSupplier0 = new SwitchSupplier0((byte) 28);
		new LocalProvider(switchSupplier0, (byte) 1);
	}
}
