/*
 * A LabelProvider that also exposes an Orientation through getState.
 */
package unnamed;

public interface StateProvider extends LabelProvider {
    Orientation getState();
}
