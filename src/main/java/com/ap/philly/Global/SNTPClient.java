package com.ap.philly.Global;

import android.os.Handler;
import android.os.Looper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asks an SNTP time server (RFC 4330) for the current time, so that subscription and cache expiry
 * checks do not rest on the device clock. The server comes from the settings {@link #ntpHost} and
 * {@link #ntpPort}. The answer is handed to the listener on the main thread, formatted as
 * "yyyy-MM-dd'T'HH:mm:ssZ" in the asked time zone.
 */
public class SNTPClient {

    public interface Listener {
        void onTimeReceived(String rawDate);

        void onError(Exception ex);
    }

    /** Host name of the time server (a setting; runs point it at this machine). */
    public static volatile String ntpHost = "pool.ntp.org";
    /** UDP port of the time server. */
    public static volatile int ntpPort = 123;
    static final int TIMEOUT_MS = 5000;

    private static final int NTP_PACKET_SIZE = 48;
    private static final int VERSION_3_CLIENT = (3 << 3) | 3;
    private static final int MODE_SERVER = 4;
    private static final int ORIGINATE_OFFSET = 24;
    private static final int RECEIVE_OFFSET = 32;
    private static final int TRANSMIT_OFFSET = 40;
    /** Seconds from 1900-01-01 (NTP era 0) to 1970-01-01. */
    private static final long OFFSET_1900_TO_1970 = 2208988800L;

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void getDate(TimeZone timeZone, Listener listener) {
        executor.execute(() -> {
            try {
                String date = formatDate(requestTime(ntpHost, ntpPort, TIMEOUT_MS), timeZone);
                mainHandler.post(() -> listener.onTimeReceived(date));
            } catch (Exception ex) {
                mainHandler.post(() -> listener.onError(ex));
            }
        });
    }

    static String formatDate(long timeMillis, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(timeZone);
        return format.format(new Date(timeMillis));
    }

    /** One request/answer exchange; returns the server's time corrected by half the round trip. */
    static long requestTime(String host, int port, int timeoutMs) throws Exception {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMs);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            buffer[0] = VERSION_3_CLIENT;
            long requestTime = System.currentTimeMillis();
            long requestTicks = System.nanoTime() / 1000000L;
            writeTimeStamp(buffer, TRANSMIT_OFFSET, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, InetAddress.getByName(host), port));

            DatagramPacket response = new DatagramPacket(new byte[NTP_PACKET_SIZE], NTP_PACKET_SIZE);
            socket.receive(response);
            long responseTicks = System.nanoTime() / 1000000L;
            long responseTime = requestTime + (responseTicks - requestTicks);
            byte[] data = response.getData();
            if (response.getLength() < NTP_PACKET_SIZE) {
                throw new IllegalStateException("short NTP answer");
            }
            int leap = (data[0] >> 6) & 0x3;
            int mode = data[0] & 0x7;
            int stratum = data[1] & 0xff;
            long receiveTime = readTimeStamp(data, RECEIVE_OFFSET);
            long transmitTime = readTimeStamp(data, TRANSMIT_OFFSET);
            if (leap == 3 || mode != MODE_SERVER || stratum == 0 || stratum > 15 || transmitTime == 0) {
                throw new IllegalStateException("unusable NTP answer (leap " + leap + ", mode " + mode
                        + ", stratum " + stratum + ")");
            }
            for (int i = 0; i < 8; i++) {
                if (data[ORIGINATE_OFFSET + i] != buffer[TRANSMIT_OFFSET + i]) {
                    throw new IllegalStateException("NTP answer does not match the request");
                }
            }
            long clockOffset = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
            return responseTime + clockOffset;
        }
    }

    static long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        if (seconds == 0 && fraction == 0) return 0;
        return (seconds - OFFSET_1900_TO_1970) * 1000L + (fraction * 1000L) / 0x100000000L;
    }

    static void writeTimeStamp(byte[] buffer, int offset, long timeMillis) {
        long seconds = timeMillis / 1000L;
        long fraction = (timeMillis - seconds * 1000L) * 0x100000000L / 1000L;
        write32(buffer, offset, seconds + OFFSET_1900_TO_1970);
        write32(buffer, offset + 4, fraction);
    }

    private static long read32(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xffL) << 24) | ((buffer[offset + 1] & 0xffL) << 16)
                | ((buffer[offset + 2] & 0xffL) << 8) | (buffer[offset + 3] & 0xffL);
    }

    private static void write32(byte[] buffer, int offset, long value) {
        buffer[offset] = (byte) (value >> 24);
        buffer[offset + 1] = (byte) (value >> 16);
        buffer[offset + 2] = (byte) (value >> 8);
        buffer[offset + 3] = (byte) value;
    }
}
