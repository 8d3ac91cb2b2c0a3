/*
 * Interface that declares q, u and x, together with a shared constant i, which is a ListenerImpl
 * created once with kind 12.
 */
package unnamed;

public interface on2 {
    ListenerImpl i = new ListenerImpl((byte)12);

    void q();

    cm9 u(int index, int kind);

    void x(gx7 value);
}
