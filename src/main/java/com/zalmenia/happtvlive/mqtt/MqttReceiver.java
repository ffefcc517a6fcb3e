/*
 * Passes the text of each received broadcast, the extra that MqttService puts under
 * RECEIVED_MESSAGE, to the listener given at construction.
 */
package com.zalmenia.happtvlive.mqtt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalmenia.happtvlive.util.Logger;

public class MqttReceiver extends BroadcastReceiver {
    OnReceiveListener onReceiveListener;

    public interface OnReceiveListener {
        void onReceiveMessage(String msg);
    }

    public MqttReceiver(OnReceiveListener onReceiveListener) {
        this.onReceiveListener = onReceiveListener;
    }

    /**
     * Reads the extra twice, once only for the log; a missing extra passes null, and a null
     * listener throws.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("intent message = " + intent.getStringExtra(MqttService.RECEIVED_MESSAGE));
        onReceiveListener.onReceiveMessage(intent.getStringExtra(MqttService.RECEIVED_MESSAGE));
    }
}
