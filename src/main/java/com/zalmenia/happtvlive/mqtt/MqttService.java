/*
 * Keeps one blocking MQTT client inside a bound Android service and relays its traffic. A caller
 * binds, takes the service through MqttBinder, then calls subscribe; each arriving payload is
 * broadcast inside the app under RECEIVED_ACTION, which MqttReceiver turns into a listener call.
 * publish sends through the same mqttClient, so it needs an earlier subscribe, while disconnect or
 * onDestroy closes the client and clears it.
 */
package com.zalmenia.happtvlive.mqtt;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.zalmenia.happtvlive.model.Message;
import com.zalmenia.happtvlive.util.Logger;

import java.nio.charset.Charset;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttService extends Service {

    public static final String RECEIVED_ACTION = "com.zalmenia.happtvlive.MQTT_INTENT";
    /**
     * Extra key for the decoded text; MqttReceiver reads the same constant.
     */
    public static final String RECEIVED_MESSAGE = "message";
    private MqttClient mqttClient;
    private IBinder mBinder = new MqttBinder();
    private Context context;

    /**
     * Counts reconnect attempts for the log only; it is reset only in onCreate, never after a
     * successful reconnect.
     */
    private int mRetryTimes;

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept for the anonymous callback, where this refers to the callback rather than the
        // service.
        context = this;
        // Reset the counter to the start
        mRetryTimes = 0;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class MqttBinder extends Binder {
        public MqttService getServerInstance() {
            return MqttService.this;
        }
    }

    /**
     * Blocking client: connect and subscribe hold the calling thread. Each call replaces
     * mqttClient. A null password throws; an MqttException is printed and answers false.
     */
    public boolean subscribe(final String brokerUrl, final String topic, final String clientId, final String userName, final String password) {
        MqttConnectOptions conOpt = new MqttConnectOptions();
        conOpt.setUserName(userName);
        conOpt.setPassword(password.toCharArray());

        // Construct an MQTT blocking mode client
        try {
            // MemoryPersistence keeps in-flight message state only in memory; assigning here drops
            // the reference to any earlier client.
            mqttClient = new MqttClient(brokerUrl, clientId, new MemoryPersistence());

            mqttClient.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    // Called when the connection to the server has been lost; reconnect and resubscribe.
                    Logger.d("[MQTT] Connect: " + brokerUrl + ", retry times: " + (++mRetryTimes));
                    // Runs at once on the client's callback thread with no delay and builds a new
                    // client; if that connect fails, subscribe returns false and nothing here
                    // starts another try.
                    subscribe(brokerUrl, topic, clientId, userName, password);
                }

                // Decodes the payload as UTF-8 and strips NUL characters, so a payload ending in a
                // NUL byte arrives without it.
                @Override
                public void messageArrived(String messageTopic, MqttMessage mqttMessage) throws Exception {
                    // Called when a message arrives from the server
                    String message = new String(mqttMessage.getPayload(), Charset.forName("UTF-8")).replaceAll("\0", "");
                    Logger.d("[MQTT] message arrived: " + message);

                    Intent intent = new Intent();
                    intent.setAction(RECEIVED_ACTION);
                    // Limits delivery to receivers in this app's own package.
                    intent.setPackage(context.getPackageName());
                    intent.putExtra(RECEIVED_MESSAGE, message);
                    context.sendBroadcast(intent);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
                    // Called when a outgoing publish is complete
                    Logger.d("[MQTT] Delivery complete: " + iMqttDeliveryToken);

                }
            });

            // Connect to the MQTT broker
            mqttClient.connect(conOpt);
            Logger.d("[MQTT] Connect: " + brokerUrl);
            Logger.d("[MQTT] clientId: " + clientId);

            mqttClient.subscribe(topic);
            Logger.d("[MQTT] Subscribe topic: " + topic);

            Logger.d("[MQTT] userName: " + userName);
            return true;
        } catch (MqttException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * QoS 0 with retained false: sent at most once and not stored for later subscribers. A null
     * mqttClient, before any subscribe or after disconnect, raises a NullPointerException that the
     * catch prints and swallows.
     */
    public void publish(final String topic, Message message) {
        try {
            String msg = new Gson().toJson(message);
            mqttClient.publish(topic, msg.getBytes("UTF-8"), 0, false);
            Logger.d("[MQTT] Publish to topic: " + topic + " -> " + msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a live mqttClient, because a NullPointerException from a null one is not caught. On an
     * MqttException the client is kept, so onDestroy tries again.
     */
    public void disconnect() {
        try {
            mqttClient.disconnect(0);
            mqttClient = null;
            Logger.d("[MQTT] Disconnect manually");
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Skips the close when disconnect has already cleared mqttClient or subscribe was never
        // called.
        if (mqttClient != null) {
            try {
                mqttClient.disconnect(0);
                mqttClient = null;
                Logger.d("[MQTT] Disconnect on service destroy");
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
