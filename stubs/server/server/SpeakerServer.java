// Stand-in for the online speaker server, for runs and tests (not part of the app): a plain MQTT
// client (Eclipse Paho) on the stand-in's broker, subscribed as each online speaker server of the
// seed ("<server_mac without dashes>_<server_model>", as MainPresenter stores it). It takes the
// requests on "<id>/request/<name>" and answers each on "<id>/resp/<name>" with its msg_id and ret
// (names and fields: README). Its state is kept in the store under "speakers", per zone (a speaker's
// IP): the tasks pushed to it, network settings and update progress; a work mode goes to the
// device's word_mod.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static server.Store.n;
import static server.Store.s;

final class SpeakerServer implements MqttCallback {

    private final Store st;
    private final String id;
    private final MqttClient client;
    private final ExecutorService work = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "speaker-server");
        t.setDaemon(true);
        return t;
    });

    /** Starts one for each online speaker server among the store's devices. */
    static void startAll(Store st, Broker broker) throws MqttException {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject d : st.where("devices", d -> n(d, "online_state", 0) == 1)) {
            ids.add(s(d, "server_mac").replace("-", "") + "_" + s(d, "server_model"));
        }
        for (String id : ids) new SpeakerServer(st, id, broker);
    }

    private SpeakerServer(Store st, String id, Broker broker) throws MqttException {
        this.st = st;
        this.id = id;
        String password = UUID.randomUUID().toString();
        broker.accept(id, password);
        client = new MqttClient(broker.url(), id, new MemoryPersistence());
        client.setCallback(this);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(id);
        options.setPassword(password.toCharArray());
        client.connect(options);
        client.subscribe(id + "/request/#", 1);
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        String request = topic.substring(topic.lastIndexOf('/') + 1);
        JsonObject in = new JsonParser().parse(new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject();
        work.execute(() -> answer(request, in));
    }

    /** Does the request for each speaker of its zone; every one must be a known device. */
    private void answer(String request, JsonObject in) {
        String zone = s(in, "zone") == null ? "" : s(in, "zone");
        JsonObject out = new JsonObject();
        boolean ok = !zone.isEmpty();
        synchronized (st) {
            for (String ip : zone.split(",")) ok &= st.find("devices", "device_ip", ip) != null;
            JsonArray list = new JsonArray();
            for (String ip : ok ? zone.split(",") : new String[0]) {
                JsonObject speaker = speaker(ip);
                JsonArray tasks = speaker.getAsJsonArray("tasks");
                switch (request) {
                    case "push_task":
                        JsonObject task = in.deepCopy();
                        task.remove("msg_id");
                        task.remove("timestamp");
                        tasks.add(task);
                        break;
                    case "get_task_list":
                        list.addAll(tasks);
                        out.add("task_list", list);
                        break;
                    case "remove_task":
                        JsonElement found = null;
                        for (JsonElement t : tasks) if (found == null && same(t.getAsJsonObject(), in)) found = t;
                        ok &= found != null && tasks.remove(found);
                        break;
                    case "change_mode":
                        ok &= "wifi".equals(s(in, "work_mod")) || "bluetooth".equals(s(in, "work_mod"));
                        if (ok) st.find("devices", "device_ip", ip).add("word_mod", in.get("work_mod"));
                        out.add("work_mod", in.get("work_mod"));
                        break;
                    case "set_network":
                        ok &= in.has("ssid") || in.has("ip") || "dhcp".equals(s(in, "net_type"));
                        if (ok) speaker.add("network", in.deepCopy());
                        break;
                    case "update_hard":
                        speaker.addProperty("progress", "0");
                        out.addProperty("progress", "0");
                        break;
                    default:
                        ok = false;
                }
            }
        }
        out.addProperty("ret", ok);
        send(request, in, out);
        for (int p = 25; ok && "update_hard".equals(request) && p <= 100; p += 25) {
            sleep(100);
            synchronized (st) {
                for (String ip : zone.split(",")) speaker(ip).addProperty("progress", "" + p);
            }
            out.addProperty("progress", "" + p);
            send(request, in, out);
        }
    }

    /** The state kept for the speaker with this IP (its tasks, ...). */
    private JsonObject speaker(String ip) {
        if (!st.obj("speakers").has(ip)) st.obj("speakers").add(ip, new JsonObject());
        JsonObject speaker = st.obj("speakers").getAsJsonObject(ip);
        if (!speaker.has("tasks")) speaker.add("tasks", new JsonArray());
        return speaker;
    }

    /** The same task: name, type and play times. */
    private static boolean same(JsonObject a, JsonObject b) {
        for (String k : new String[]{"name", "type", "play_date", "play_time", "play_week"}) {
            if (!Objects.equals(s(a, k), s(b, k))) return false;
        }
        return true;
    }

    private void send(String request, JsonObject in, JsonObject out) {
        out.add("msg_id", in.get("msg_id"));
        out.addProperty("timestamp", LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        try {
            client.publish(id + "/resp/" + request, HeardServer.GSON.toJson(out).getBytes(StandardCharsets.UTF_8), 1, false);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
