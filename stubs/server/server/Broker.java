// Stand-in for the app's MQTT broker, for runs and tests (not part of the app): Moquette started
// in-process on a free port of 127.0.0.1, in memory, that lets in only the credentials handed out by
// user/v1/mqtt_token_get and those of the speaker-server stand-in (SpeakerServer).
package server;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

final class Broker {

    private final Server server = new Server();
    /** user name → password of the credentials it accepts. */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();

    void start() throws IOException {
        Properties p = new Properties();
        p.setProperty(BrokerConstants.HOST_PROPERTY_NAME, "127.0.0.1");
        p.setProperty(BrokerConstants.PORT_PROPERTY_NAME, "0");
        p.setProperty(BrokerConstants.WEB_SOCKET_PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND);
        p.setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        p.setProperty(BrokerConstants.ALLOW_ANONYMOUS_PROPERTY_NAME, "false");
        p.setProperty(BrokerConstants.ENABLE_TELEMETRY_NAME, "false");
        server.startServer(new MemoryConfig(p), null, null, (clientId, user, password) -> user != null
                && password != null && new String(password, StandardCharsets.UTF_8).equals(passwords.get(user)), null);
    }

    /** From now on a client that gives this user name and password is let in. */
    void accept(String user, String password) {
        passwords.put(user, password);
    }

    /** The address clients connect to, "tcp://127.0.0.1:PORT". */
    String url() {
        return "tcp://127.0.0.1:" + server.getPort();
    }

    void stop() {
        server.stopServer();
    }
}
