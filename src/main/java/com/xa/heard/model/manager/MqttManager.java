package com.xa.heard.model.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xa.heard.AApplication;
import com.xa.heard.utils.SPUtils;
import com.xa.heard.utils.SecurityUtils;
import com.xa.heard.utils.TimeUtils;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The channel to the online speaker server ("device_online_id") over MQTT. A request goes to
 * "<server id>/request/<name>" as JSON with a new msg_id, the timestamp and the zone (the speakers'
 * IPs); the server answers on "<server id>/resp/<name>" with the same msg_id and ret. The broker
 * and its credentials come from MqttTokenManager. Answers are handed back on the main thread.
 */
public class MqttManager implements MqttCallback {

    /**
     * onAnswer gets an answer whose ret is true; onFail a ret false, or no way to the server.
     */
    public interface Callback<T> {
        void onAnswer(T answer);

        void onFail(String msg);
    }

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static MqttManager sManager;
    private final Gson mGson = new Gson();
    /** Requests waiting for an answer, by msg_id; each item is {answer type, callback}. */
    private final Map<String, Object[]> mPending = new ConcurrentHashMap<>();
    /** Requests waiting for the connection: {topic, message}. */
    private final List<String[]> mWaiting = new ArrayList<>();
    private MqttAsyncClient mClient;
    private String mServerId;

    public static synchronized MqttManager getInstance() {
        if (sManager == null) {
            sManager = new MqttManager();
        }
        return sManager;
    }

    /**
     * Sends the request (its body's fields, with msg_id, timestamp and zone) to the online speaker
     * server; the answer is read as answerType. Called on the main thread.
     */
    public <T> void send(String request, String zone, Object body, Class<T> answerType, Callback<T> callback) {
        Context context = AApplication.getContext();
        String serverId = (String) SPUtils.get(context, "device_online_id", "");
        if (TextUtils.isEmpty(serverId)) {
            callback.onFail("没有在线的设备");
            return;
        }
        JsonObject message = body == null ? new JsonObject() : mGson.toJsonTree(body).getAsJsonObject();
        String msgId = SecurityUtils.getNonce();
        message.addProperty("msg_id", msgId);
        message.addProperty("zone", zone);
        if (!message.has("timestamp")) {
            message.addProperty("timestamp", TimeUtils.Local2UTC());
        }
        mPending.put(msgId, new Object[]{answerType, callback});
        mWaiting.add(new String[]{serverId + "/request/" + request, message.toString()});
        if (mClient != null && mClient.isConnected() && serverId.equals(mServerId)) {
            publishWaiting();
        } else if (mWaiting.size() == 1) {
            connect(serverId);
        }
    }

    /** Connects with new credentials for the server's topics and listens to its answers. */
    private void connect(final String serverId) {
        if (mClient != null) {
            try {
                mClient.disconnectForcibly(0, 0);
                mClient.close();
            } catch (Exception ignored) {
                // the old connection is dropped either way
            }
            mClient = null;
        }
        MqttTokenManager.initIntent().updateToken(serverId + "/#", new Runnable() {
            @Override
            public void run() {
                Context context = AApplication.getContext();
                try {
                    final MqttAsyncClient client = new MqttAsyncClient((String) SPUtils.get(context, "mqttBroker", ""),
                            (String) SPUtils.get(context, "mqttClientId", ""), new MemoryPersistence());
                    MqttConnectOptions options = new MqttConnectOptions();
                    options.setUserName((String) SPUtils.get(context, "mqttAk", ""));
                    options.setPassword(((String) SPUtils.get(context, "mqttPW", "")).toCharArray());
                    client.setCallback(MqttManager.this);
                    client.connect(options, null, new Listener() {
                        @Override
                        public void onSuccess(IMqttToken token) {
                            try {
                                client.subscribe(serverId + "/resp/#", 1, null, new Listener() {
                                    @Override
                                    public void onSuccess(IMqttToken token) {
                                        onMain(new Runnable() {
                                            @Override
                                            public void run() {
                                                mClient = client;
                                                mServerId = serverId;
                                                publishWaiting();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(IMqttToken token, Throwable exception) {
                                        drop(client);
                                        super.onFailure(token, exception);
                                    }
                                });
                            } catch (Exception e) {
                                drop(client);
                                failWaiting(e.getMessage());
                            }
                        }
                    });
                } catch (Exception e) {
                    failWaiting(e.getMessage());
                }
            }
        });
    }

    private void publishWaiting() {
        try {
            for (String[] waiting : mWaiting) {
                mClient.publish(waiting[0], waiting[1].getBytes(UTF_8), 1, false);
            }
            mWaiting.clear();
        } catch (Exception e) {
            failWaiting(e.getMessage());
        }
    }

    /** The requests waiting for the connection fail. */
    private void failWaiting(final String msg) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (String[] waiting : mWaiting) {
                    answer(new JsonParser().parse(waiting[1]).getAsJsonObject(), msg);
                }
                mWaiting.clear();
            }
        });
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        final JsonObject answer = new JsonParser().parse(new String(message.getPayload(), UTF_8)).getAsJsonObject();
        onMain(new Runnable() {
            @Override
            public void run() {
                answer(answer, null);
            }
        });
    }

    /**
     * Hands the answer to the request with its msg_id. An update's progress comes in several answers
     * to one request, so the request waits on until its progress reaches 100.
     */
    @SuppressWarnings("unchecked")
    private void answer(JsonObject answer, String failure) {
        String msgId = answer.get("msg_id").getAsString();
        Object[] pending = mPending.get(msgId);
        if (pending == null) {
            return;
        }
        boolean ret = failure == null && answer.has("ret") && answer.get("ret").getAsBoolean();
        if (!ret || !answer.has("progress") || "100".equals(answer.get("progress").getAsString())) {
            mPending.remove(msgId);
        }
        Callback<Object> callback = (Callback<Object>) pending[1];
        if (ret) {
            callback.onAnswer(mGson.fromJson(answer, (Class<?>) pending[0]));
        } else {
            callback.onFail(failure);
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    /** Disconnects and closes a client that is not kept, off the client's own threads. */
    private static void drop(final MqttAsyncClient client) {
        onMain(new Runnable() {
            @Override
            public void run() {
                try {
                    client.disconnectForcibly(0, 0);
                    client.close();
                } catch (Exception ignored) {
                    // the connection is dropped either way
                }
            }
        });
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A connection step that went wrong fails the waiting requests. */
    private abstract class Listener implements IMqttActionListener {
        @Override
        public void onFailure(IMqttToken token, Throwable exception) {
            failWaiting(exception == null ? null : exception.getMessage());
        }
    }
}
