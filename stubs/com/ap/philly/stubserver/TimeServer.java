// Stands in for the public NTP time servers that Global.SNTPClient asks: a tiny SNTP server
// (RFC 4330, UDP) on a loopback port, answering each request with this machine's clock.
package com.ap.philly.stubserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class TimeServer {
    private static final long NTP_EPOCH_OFFSET = 2208988800L; // seconds from 1900 to 1970
    private static DatagramSocket socket;

    private TimeServer() {
    }

    /** Starts answering on 127.0.0.1:port (0 picks a free port); returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        final DatagramSocket s = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        socket = s;
        Thread t = new Thread(() -> {
            byte[] buf = new byte[48];
            while (!s.isClosed()) {
                try {
                    DatagramPacket req = new DatagramPacket(buf, buf.length);
                    s.receive(req);
                    if (req.getLength() < 48 || (buf[0] & 0x7) != 3) continue; // client requests only
                    byte[] out = new byte[48];
                    long now = System.currentTimeMillis();
                    out[0] = (byte) ((buf[0] & 0x38) | 4); // LI 0, client's version, mode 4 (server)
                    out[1] = 1;                             // stratum 1: the local clock is the reference
                    out[2] = buf[2];
                    out[3] = (byte) -20;                    // precision about 1 microsecond
                    System.arraycopy("LOCL".getBytes(), 0, out, 12, 4);
                    putTime(out, 16, now);
                    System.arraycopy(buf, 40, out, 24, 8);  // originate = client's transmit time
                    putTime(out, 32, now);
                    putTime(out, 40, System.currentTimeMillis());
                    s.send(new DatagramPacket(out, 48, req.getSocketAddress()));
                } catch (IOException e) {
                    if (s.isClosed()) return;
                }
            }
        }, "sntp-stand-in");
        t.setDaemon(true);
        t.start();
        return s.getLocalPort();
    }

    public static synchronized void stop() {
        if (socket != null) socket.close();
        socket = null;
    }

    private static void putTime(byte[] b, int at, long millis) {
        long secs = millis / 1000 + NTP_EPOCH_OFFSET;
        long frac = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (secs >>> (24 - 8 * i));
            b[at + 4 + i] = (byte) (frac >>> (24 - 8 * i));
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println("SNTP stand-in on 127.0.0.1:" + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }
}
