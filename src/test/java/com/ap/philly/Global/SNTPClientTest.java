package com.ap.philly.Global;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import com.ap.philly.stubserver.TimeServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // needs no app class
public class SNTPClientTest {
    private DatagramSocket badServer;

    @After
    public void tearDown() {
        TimeServer.stop();
        if (badServer != null) badServer.close();
    }

    private Object ask() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        SNTPClient.getDate(TimeZone.getTimeZone("America/New_York"), new SNTPClient.Listener() {
            @Override
            public void onTimeReceived(String rawDate) {
                result.set(rawDate);
            }

            @Override
            public void onError(Exception ex) {
                result.set(ex);
            }
        });
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void timeFromTheConfiguredServerIsFormattedForTheExpiryCheck() throws Exception {
        SNTPClient.ntpHost = "127.0.0.1";
        SNTPClient.ntpPort = TimeServer.start(0);
        Object answer = ask();
        assertTrue(String.valueOf(answer), answer instanceof String);
        String raw = (String) answer;
        assertTrue(raw, raw.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d[-+]\\d{4}"));
        // The callers parse it with this pattern and compare it with the stored expiry date.
        long serverTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(raw).getTime();
        assertTrue(Math.abs(serverTime - System.currentTimeMillis()) < 5000);
    }

    @Test
    public void unusableAnswerOrSilentServerIsAnError() throws Exception {
        badServer = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread answerer = new Thread(() -> {
            try {
                byte[] buf = new byte[48];
                DatagramPacket request = new DatagramPacket(buf, 48);
                badServer.receive(request);
                byte[] reply = new byte[48];
                reply[0] = 0x1C; // mode 4 but stratum 0 ("kiss of death")
                System.arraycopy(buf, 40, reply, 24, 8);
                reply[40] = 1;
                badServer.send(new DatagramPacket(reply, 48, request.getSocketAddress()));
            } catch (Exception ignored) {
            }
        });
        answerer.start();
        SNTPClient.ntpHost = "127.0.0.1";
        SNTPClient.ntpPort = badServer.getLocalPort();
        Object answer = ask();
        assertTrue(String.valueOf(answer), answer instanceof IllegalStateException);

        try {
            SNTPClient.requestTime("127.0.0.1", badServer.getLocalPort(), 300);
            fail("a silent server must time out");
        } catch (java.net.SocketTimeoutException expected) {
            // no answer within the timeout
        }
    }
}
