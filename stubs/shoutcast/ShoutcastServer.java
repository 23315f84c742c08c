/*
 * Stand-in for a SHOUTcast (version 1) radio server, which is outside the app and can't be had
 * here. The app asks a live stream's server for its status page "/7.html" to show the song
 * playing and the listener counts. This server listens on 127.0.0.1 only and keeps real state:
 * - "/admin.cgi?mode=updinfo&song=TITLE" sets the song title, as a source does; while a song is
 *   set the stream counts as up (stream status 1), before that as down (0);
 * - any other path is a listener: it gets an "ICY 200 OK" header and silence at the configured
 *   bitrate until it hangs up, and counts as a current listener meanwhile;
 * - "/7.html" answers "<html><body>current listeners,stream status,peak listeners,max listeners,
 *   unique listeners,bitrate,song title</body></html>", where unique listeners are the distinct
 *   addresses among the current listeners and peak is the most listeners seen at once.
 * Only the maximum listeners and the bitrate are configured.
 */
package shoutcast;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ShoutcastServer implements Closeable {
    private final int maxListeners;
    private final int bitrate;
    private final ServerSocket serverSocket;
    private final List<Socket> listeners = new ArrayList<Socket>();
    private int peakListeners;
    private String songTitle;

    /**
     * Starts the server on 127.0.0.1.
     *
     * @param port the port to listen on, or 0 for any free one
     * @param bitrate the stream's bitrate in kbit/s
     */
    public ShoutcastServer(int port, int maxListeners, int bitrate) throws IOException {
        this.maxListeners = maxListeners;
        this.bitrate = bitrate;
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(new Runnable() {
            public void run() {
                accept();
            }
        }, "shoutcast-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /**
     * Stops accepting and hangs up on every listener.
     */
    public void close() throws IOException {
        serverSocket.close();
        synchronized (this) {
            for (Socket listener : listeners) {
                listener.close();
            }
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket client = serverSocket.accept();
                Thread handler = new Thread(new Runnable() {
                    public void run() {
                        handle(client);
                    }
                }, "shoutcast-client");
                handler.setDaemon(true);
                handler.start();
            } catch (IOException e) {
                // Closed.
            }
        }
    }

    private void handle(Socket client) {
        try {
            String path = readRequestPath(client.getInputStream());
            OutputStream out = client.getOutputStream();
            if (path.equals("/7.html")) {
                out.write(("HTTP/1.0 200 OK\r\nContent-Type: text/html\r\n\r\n<html><body>" + status()
                        + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/admin.cgi?")) {
                // Unlike a real SHOUTcast v1 server, this takes any admin.cgi query without the
                // pass= admin password and ignores mode, so any song= sets the title.
                updateInfo(path.substring("/admin.cgi?".length()));
                out.write("HTTP/1.0 200 OK\r\nContent-Type: text/html\r\n\r\n<html><body>OK</body></html>"
                        .getBytes(StandardCharsets.UTF_8));
            } else {
                stream(client, out);
            }
        } catch (IOException e) {
            // The client hung up.
        } finally {
            try {
                client.close();
            } catch (IOException e) {
                // Already closed.
            }
        }
    }

    /**
     * Reads the request up to its blank line and returns the path of its first line.
     */
    private static String readRequestPath(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while (head.indexOf("\r\n\r\n") < 0 && head.indexOf("\n\n") < 0 && (c = in.read()) != -1) {
            head.append((char) c);
        }
        String[] requestLine = head.toString().split("\r?\n")[0].split(" ");
        return requestLine.length > 1 ? requestLine[1] : "/";
    }

    private synchronized String status() {
        Set<InetAddress> addresses = new HashSet<InetAddress>();
        for (Socket listener : listeners) {
            addresses.add(listener.getInetAddress());
        }
        return listeners.size() + "," + (songTitle != null ? 1 : 0) + "," + peakListeners + "," + maxListeners
                + "," + addresses.size() + "," + bitrate + "," + (songTitle != null ? songTitle : "");
    }

    private synchronized void updateInfo(String query) throws IOException {
        for (String parameter : query.split("&")) {
            if (parameter.startsWith("song=")) {
                songTitle = URLDecoder.decode(parameter.substring("song=".length()), "UTF-8");
            }
        }
    }

    /**
     * Sends silence at the bitrate while the listener stays, counting it as a listener meanwhile.
     */
    private void stream(Socket client, OutputStream out) throws IOException {
        synchronized (this) {
            if (listeners.size() >= maxListeners) {
                out.write("ICY 400 Server Full\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            listeners.add(client);
            peakListeners = Math.max(peakListeners, listeners.size());
        }
        try {
            out.write(("ICY 200 OK\r\nicy-br: " + bitrate + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            // A tenth of a second of audio at a time.
            byte[] silence = new byte[Math.max(1, bitrate * 1000 / 8 / 10)];
            while (true) {
                out.write(silence);
                out.flush();
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            synchronized (this) {
                listeners.remove(client);
            }
        }
    }
}
