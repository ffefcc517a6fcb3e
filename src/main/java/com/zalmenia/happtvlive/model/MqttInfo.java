/*
 * Plain Gson target for MQTT connection settings, with public fields and no accessors; mqtt_port
 * is parsed into an int here.
 */
package com.zalmenia.happtvlive.model;

import com.google.gson.annotations.SerializedName;

public class MqttInfo {
    @SerializedName(value = "password")
    public String password;

    @SerializedName(value = "mqtt_port")
    public int port;

    @SerializedName(value = "pub_topic")
    public String publishTopic;

    @SerializedName(value = "mqtt_server")
    public String server;

    @SerializedName(value = "sub_topic")
    public String subscribeTopic;

    @SerializedName(value = "user_name")
    public String userName;
}
