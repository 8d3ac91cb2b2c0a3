/*
 * Reads UDP datagrams as a media data stream. Open resolves the URI host and binds a socket to
 * that address and port, joining the group when it is multicast. Read hands out one received
 * packet at a time, in pieces no larger than the caller asks for. Close leaves the group, closes
 * the socket and resets state so the source can be opened again. Open must come before read,
 * because read uses the socket that open creates.
 */
package unnamed;

import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DataSourceException;

import android.net.Uri;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public final class UdpDataSource extends BaseDataSource {

    public MulticastSocket multicastSocket;
    public boolean opened;
    /**
     * Every datagram is received into this one buffer, so any datagram longer than 2000 bytes is
     * cut at 2000.
     */
    public final byte[] packetBuffer;//length = 2000
    public final DatagramPacket packet;
    public DatagramSocket socket;
    public InetAddress address;
    public Uri uri;
    /**
     * Bytes of the current packet not yet returned; 0 means the next read blocks for a new packet.
     */
    public int remainingBytes;

    public UdpDataSource() {
        // Passing true marks the source as network-backed for the base class's transfer listeners.
        super(true);
        packetBuffer = new byte[2000];
        packet = new DatagramPacket(packetBuffer,0,2000);
    }



    @Override
    public final long open(DataSpec dataSpec) throws DataSourceException {
        uri = dataSpec.uri;
        String host = dataSpec.uri.getHost();
        // A URI without a host fails here with a NullPointerException before any socket is made.
        host.getClass();
        int port = uri.getPort();
        transferInitializing(dataSpec);

        try {
            address = InetAddress.getByName(host);
            InetSocketAddress socketAddress = new InetSocketAddress(address, port);
            if (address.isMulticastAddress()) {
                multicastSocket = new MulticastSocket(socketAddress);
                multicastSocket.joinGroup(address);
                socket = multicastSocket;
            } else {
                socket = new DatagramSocket(socketAddress);
            }
            // A receive that waits longer than 8000 ms throws the timeout exception that read
            // reports.
            socket.setSoTimeout(8000);
        }
        catch (SecurityException e) {
            // Security errors and other I/O errors are wrapped with different error codes.
            throw new DataSourceException(e, 2006);
        }
        catch (IOException e2) {
            throw new DataSourceException(e2, 2001);
        }

        opened = true;
        transferStarted(dataSpec);
        // Returns -1 because a datagram stream has no known length.
        return -1L;
    }

    @Override
    public final int read(byte[] target, int offset, int readLength) throws DataSourceException {
        // A zero-length request returns 0 without waiting for a packet.
        if (readLength == 0) {
            return 0;
        } else if (remainingBytes == 0) {
            DatagramPacket packet = this.packet;
            try {
                DatagramSocket socket = this.socket;
                socket.getClass();
                socket.receive(packet);
            }
            catch (SocketTimeoutException e) {
                throw new DataSourceException(e, 2002);
            }
            catch (IOException e2) {
                throw new DataSourceException(e2, 2001);
            }
            // A new packet's whole length becomes the remaining count, and the transfer listeners
            // are told about all of its bytes at once.
            remainingBytes = packet.getLength();
            bytesTransferred(remainingBytes);
        }

        DatagramPacket packet = this.packet;
        // Offset of the first unread byte: for a 1316-byte packet read 500 bytes at a time, the
        // second read starts at 1316 - 816 = 500.
        int packetLength = packet.getLength() - remainingBytes;
        int minimumLength = Math.min(remainingBytes, readLength);
        System.arraycopy(packetBuffer, packetLength, target, offset, minimumLength);
        remainingBytes -= minimumLength;
        return minimumLength;
    }

    @Override
    public final void close() {
        uri = null;
        MulticastSocket multicastSocket = this.multicastSocket;
        if (multicastSocket != null) {
            try {
                InetAddress groupAddress = address;
                groupAddress.getClass();
                // Leaving the group can fail, but closing goes on regardless so the socket is
                // still released.
                multicastSocket.leaveGroup(groupAddress);
            }
            catch (IOException ignored) {
            }

            this.multicastSocket = null;
        }

        DatagramSocket datagramSocket = this.socket;
        if (datagramSocket != null) {
            datagramSocket.close();
            this.socket = null;
        }

        address = null;
        // Clears the leftover count so a reopened source starts with a fresh packet.
        remainingBytes = 0;
        // transferEnded is reported only after a successful open, and only once per open.
        if (opened) {
            opened = false;
            transferEnded();
        }
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

}
