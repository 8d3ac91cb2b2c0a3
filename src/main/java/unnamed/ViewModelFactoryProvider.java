/*
 * create ignores modelClass and picks by kind: kind 0 yields a FlagViewModel(true), any other kind
 * a ResettableBuffer.
 */
package unnamed;

public final class ViewModelFactoryProvider implements ModelFactory {

	public final byte kind;

	public ViewModelFactoryProvider(byte kind) {
		this.kind = kind;
	}

	@Override
	public final CloseableViewModel create(Class modelClass) {
		switch (this.kind) {
			case 0:
				return new FlagViewModel(true);
			default:
				return new ResettableBuffer();
		}
	}
}
