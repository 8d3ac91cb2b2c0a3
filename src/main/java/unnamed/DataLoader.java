/*
 * Contract for a Job2 that exposes a Flow2 source and a current value, and whose load takes a y91
 * argument and returns an Object.
 */
package unnamed;

public interface DataLoader extends Job2 {
    Flow2 getSource();

    Object getValue();

    Object load(y91 continuation);
}
