package com.cyroza.engine;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * A small HTTP proxy on 127.0.0.1 for the engine's tests. It records each request target and answers
 * it from a table (status line and headers; no body), else with the default answer. A CONNECT is
 * answered, when the server has a TLS context, by a TLS end with that context's certificate.
 */
public final class WifiTestServer implements Closeable {
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, String> answers = Collections.synchronizedMap(new HashMap<String, String>());
    private final String defaultAnswer;
    private final SSLContext tls;
    private final ServerSocket server;

    public WifiTestServer(String defaultAnswer, SSLContext tls) throws IOException {
        this.defaultAnswer = defaultAnswer;
        this.tls = tls;
        // Port 0 takes any free port, and the socket is bound to loopback only.
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "wifi-test-server");
        // The thread is a daemon, so a server a test forgets to close does not keep the JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    public WifiTestServer answer(String target, String head) {
        answers.put(target, head);
        return this;
    }

    /** "http://127.0.0.1:port/" (or https), this server's own address. */
    public String site(String scheme) {
        return scheme + "://127.0.0.1:" + server.getLocalPort() + "/";
    }

    public Proxy proxy() {
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getLocalPort()));
    }

    private void serve() {
        // Connections are served one at a time, so a client stuck in one exchange holds up the
        // next until the timeout below.
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                // A client that never finishes its head would block the loop for good. The timeout
                // ends in the catch below instead.
                socket.setSoTimeout(5000);
                String requestLine = readHead(socket.getInputStream());
                String target = requestLine.split(" ")[1];
                requests.add(target);
                OutputStream out = socket.getOutputStream();
                if (!requestLine.startsWith("CONNECT ")) {
                    String head = answers.containsKey(target) ? answers.get(target) : defaultAnswer;
                    // Heads given to answer() must end in "\r\n". This line adds the zero length,
                    // close and blank line, so no body is ever sent.
                    out.write((head + "Content-Length: 0\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
                } else if (tls == null) {
                    out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes("ISO-8859-1"));
                } else {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
                    // The 200 must reach the client before the handshake starts on the same
                    // socket.
                    out.flush();
                    // This wraps the accepted socket, and autoClose is true, so closing ssl closes
                    // that socket too.
                    SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(socket, "127.0.0.1", socket.getPort(), true);
                    ssl.setUseClientMode(false);
                    // Only the handshake runs; nothing is served over TLS. A client that rejects
                    // the certificate makes this throw.
                    ssl.startHandshake();
                    ssl.close();
                }
            } catch (IOException | RuntimeException ignored) {
                // the client gave up (bad certificate) or the server was closed
            }
        }
    }

    /** Reads up to the blank line; returns the request line. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        // At end of stream, whatever head was read so far is used as is.
        while ((b = in.read()) != -1) {
            head.write(b);
            // The check runs after every byte so that nothing past the blank line is consumed.
            if (head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
                break;
            }
        }
        return head.toString("ISO-8859-1").split("\r\n")[0];
    }

    private static SSLContext selfSigned;

    /** A server TLS context whose certificate keytool makes (once a run), self-signed, trusted by nobody. */
    public static synchronized SSLContext selfSignedTls() throws Exception {
        // The context is cached for the run, so keytool starts once however many tests ask. The
        // method is synchronized so that two callers cannot both generate one.
        if (selfSigned != null) {
            return selfSigned;
        }
        // Only a fresh, unique path is wanted. The file is deleted so that keytool creates the
        // store itself rather than meeting an empty file.
        File store = File.createTempFile("wifi-test", ".p12");
        store.delete();
        // A validity of 2 makes the certificate good for two days from the moment it is made.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "test", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=wifi-test",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
        // Output is merged but never read. Only the exit code decides success.
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        // The key material is already in memory, so the temporary store is removed.
        store.delete();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        selfSigned = context;
        return context;
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
