/*
 * Shares one implicitly static final constant, defaultSpec, set to q94.E.
 */
package unnamed;

public interface ConstantsHolder {

	q94 defaultSpec = q94.E;
}
