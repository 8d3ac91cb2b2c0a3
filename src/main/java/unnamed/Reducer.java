/*
 * Computes a new UserSettings from the current one and a PlayerState.
 */
package unnamed;

public interface Reducer {
    UserSettings reduce(UserSettings state, PlayerState action);
}
