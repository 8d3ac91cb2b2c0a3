/*
 * Supplies a single string label through getLabel.
 */
package unnamed;

public interface LabelProvider {
    String getLabel();
}
