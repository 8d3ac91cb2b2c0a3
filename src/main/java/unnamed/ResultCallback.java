/*
 * Receives either an error or a result from an operation.
 */
package unnamed;

public interface ResultCallback {
    void onError(Exception error);
    void onSuccess(Object result);
}
