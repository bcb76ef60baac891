// Stand-in for the sender account's mail server, for tests (see README).
package stubs.smtp;

import org.subethamail.smtp.AuthenticationHandler;
import org.subethamail.smtp.AuthenticationHandlerFactory;
import org.subethamail.smtp.MessageContext;
import org.subethamail.smtp.MessageHandler;
import org.subethamail.smtp.RejectException;
import org.subethamail.smtp.server.SMTPServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the sender account's mail server, which can't be had here: an SMTP server on this
 * machine (SubEthaSMTP) that requires STARTTLS and AUTH XOAUTH2, accepts only the account and token
 * it was given, and keeps each message it receives for the run to read. Its key is made with the
 * JDK's keytool, and start() makes the run trust it.
 */
public class LocalMailServer {

    public static class Received {
        public final String from;
        public final String to;
        public final byte[] data;

        Received(String from, String to, byte[] data) {
            this.from = from;
            this.to = to;
            this.data = data;
        }
    }

    private final String account;
    private final String token;
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private SMTPServer server;

    public LocalMailServer(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public int start() throws Exception {
        SSLContext tls = tlsContext();
        SSLContext.setDefault(tls);
        server = SMTPServer.port(0)
                .bindAddress(java.net.InetAddress.getLoopbackAddress())
                .requireTLS()
                .requireAuth()
                .startTlsSocketFactory(tls)
                .authenticationHandlerFactory(new XOAuth2Factory())
                .messageHandlerFactory(context -> new Collector())
                .build();
        server.start();
        return server.getPortAllocated();
    }

    public void stop() {
        server.stop();
    }

    public List<Received> getReceived() {
        return new ArrayList<>(received);
    }

    private static SSLContext tlsContext() throws Exception {
        char[] password = "changeit".toCharArray();
        File store = new File(System.getProperty("java.io.tmpdir"), "local-mail-server.p12");
        if (!store.exists()) {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "smtp", "-keyalg", "RSA", "-dname", "CN=localhost", "-validity", "3650",
                    "-ext", "san=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                    "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                    .inheritIO().start();
            if (keytool.waitFor() != 0)
                throw new IllegalStateException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return context;
    }

    /** Keeps a message once for each of its recipients. */
    private class Collector implements MessageHandler {
        private String from;
        private final List<String> recipients = new ArrayList<>();

        @Override
        public void from(String from) {
            this.from = from;
        }

        @Override
        public void recipient(String recipient) {
            recipients.add(recipient);
        }

        @Override
        public String data(InputStream data) throws IOException {
            byte[] bytes = data.readAllBytes();
            for (String to : recipients)
                received.add(new Received(from, to, bytes));
            return null;
        }

        @Override
        public void done() {
        }
    }

    /** AUTH XOAUTH2: base64 of "user=" account "\1auth=Bearer " token "\1\1". */
    private class XOAuth2Factory implements AuthenticationHandlerFactory {
        @Override
        public List<String> getAuthenticationMechanisms() {
            return Collections.singletonList("XOAUTH2");
        }

        @Override
        public AuthenticationHandler create() {
            return new AuthenticationHandler() {
                private String identity;

                @Override
                public Optional<String> auth(String clientInput, MessageContext context) throws RejectException {
                    String[] parts = clientInput.trim().split(" ");
                    if (parts.length == 2 && parts[0].equalsIgnoreCase("AUTH"))
                        return Optional.of("334 ");
                    String response = new String(Base64.getDecoder().decode(parts[parts.length - 1]), StandardCharsets.UTF_8);
                    if (!response.equals("user=" + account + "\u0001auth=Bearer " + token + "\u0001\u0001"))
                        throw new RejectException(535, "5.7.8 Username and Password not accepted");
                    identity = account;
                    return Optional.empty();
                }

                @Override
                public Object getIdentity() {
                    return identity;
                }
            };
        }
    }
}
