/*
 * Each holder creates its own DeviceRegistry2, which is never replaced.
 */
package unnamed;

public final class LockHolder {
    public final DeviceRegistry2 lock = new DeviceRegistry2();
}
