/*
 * Runs a daemon thread that sends a UDP datagram describing a game over and over, and gives static
 * helpers to build and parse that message text. The constructor stores the name and address
 * strings and opens the socket. run() encodes the message once, then sends it every 1.5 seconds to
 * a host resolved from a stored constant on port 4445, until the thread is interrupted or a send
 * fails. The message puts fixed delimiter strings around the two values, and the parse methods
 * find those delimiters with indexOf to get each value back.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LanAdvertiser extends Thread {
    private static final AtomicInteger threadCounter;
    private static final Logger logger;
    private final String gameName;
    private final DatagramSocket socket;
    /**
     * Cleared by interrupt(), so the loop still stops when sleep() swallows the interrupt status.
     */
    private boolean running = true;
    private final String serverInfo;
    private static final String[] strings;

    static {
        // XOR-decodes the stored constants
        String[] encoded = {"", "", "", "", "", "", "", "", ""};
        String[] strArr = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] cArr = encoded[index].toCharArray();
            for (int i = 0; i < cArr.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 83;
                        break;
                    case 1:
                        key = 43;
                        break;
                    case 2:
                        key = 106;
                        break;
                    case 3:
                        key = 68;
                        break;
                    default:
                        key = 61;
                }
                cArr[i] = (char) (cArr[i] ^ key);
            }
            strArr[index] = new String(cArr).intern();
        }
        strings = strArr;
        threadCounter = new AtomicInteger(0);
        logger = LogManager.getLogger();
    }

    public LanAdvertiser(String motd, String addressPort) throws IOException {
        // The shared counter gives each instance a distinct thread-name suffix, counting from 1.
        super(strings[7] + threadCounter.incrementAndGet());
        gameName = motd;
        serverInfo = addressPort;
        // As a daemon, the thread does not keep the JVM alive once other threads finish.
        setDaemon(true);
        socket = new DatagramSocket();
    }

    @Override
    public void run() {
        // The bytes are built once, in the platform default charset, because both inputs are
        // final.
        byte[] message = buildMessage(gameName, serverInfo).getBytes();

        while (!isInterrupted()) {
            if (!running)
                return;
            try {
                // The host name is resolved again on every pass.
                InetAddress address = InetAddress.getByName(strings[1]);
                DatagramPacket packet = new DatagramPacket(message, message.length, address, 4445);
                socket.send(packet);
            } catch (IOException e) {
                logger.warn(strings[0] + e.getMessage());
                // Any send failure is logged and ends the thread for good.
                return;
            }

            try {
                // If sleep is interrupted, the interrupt status is cleared; the loop then stops
                // through the running flag that interrupt() set.
                Thread.sleep(1500);
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Override
    public void interrupt() {
        super.interrupt();
        running = false;
    }

    public static String buildMessage(String gameName, String serverInfo) {
        return strings[6] + gameName + strings[5] + serverInfo + strings[4];
    }

    public static String parseGameName(String broadcastMessage) {
        // strings[8] is returned when the start delimiter is missing, or when no strings[3]
        // follows it, since indexOf's -1 is less than i.
        int i = broadcastMessage.indexOf(strings[6]);
        if (i < 0)
            return strings[8];
        int j = broadcastMessage.indexOf(strings[3], i + strings[6].length());
        return j < i ? strings[8] : broadcastMessage.substring(i + strings[6].length(), j);
    }

    public static String parseAddress(String broadcastMessage) {
        // The message is rejected when strings[3] is missing or appears twice. Otherwise the text
        // between the first strings[2] after it and the next strings[4] is returned, or null if
        // either is missing.
        int i = broadcastMessage.indexOf(strings[3]);
        if (i < 0)
            return null;
        else if (broadcastMessage.indexOf(strings[3], i + strings[3].length()) >= 0)
            return null;
        else {
            int j = broadcastMessage.indexOf(strings[2], i + strings[3].length());
            if (j < 0)
                return null;
            else {
                int k = broadcastMessage.indexOf(strings[4], j + strings[2].length());
                return k < j ? null : broadcastMessage.substring(j + strings[2].length(), k);
            }
        }
    }
}
