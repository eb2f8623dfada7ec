package com.library.common.datastore.models;

/**
 * Read-only view implemented by both SharedData and its Builder, so callers can read fields
 * without knowing which they hold; the Builder reads its current working copy. String getters
 * never return null: fields start as "" and the String setters reject null. The *Bytes getters
 * build a new UTF-8 ByteString on every call. Numeric fields read 0 when unset.
 */
public interface SharedDataOrBuilder extends
        // @@protoc_insertion_point(interface_extends:SharedData)
        com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 修改此数据应该使用类似于数据版本控制的方式来更新数据
     * </pre>
     *
     * <code>int32 data_version = 1;</code>
     * @return The dataVersion.
     */
    int getDataVersion();

    /**
     * <code>string auth_token = 2;</code>
     * @return The authToken.
     */
    String getAuthToken();
    /**
     * <code>string auth_token = 2;</code>
     * @return The bytes for authToken.
     */
    com.google.protobuf.ByteString
    getAuthTokenBytes();

    /**
     * <code>string clash_mode = 3;</code>
     * @return The clashMode.
     */
    String getClashMode();
    /**
     * <code>string clash_mode = 3;</code>
     * @return The bytes for clashMode.
     */
    com.google.protobuf.ByteString
    getClashModeBytes();

    /**
     * <code>string clash_node = 4;</code>
     * @return The clashNode.
     */
    String getClashNode();
    /**
     * <code>string clash_node = 4;</code>
     * @return The bytes for clashNode.
     */
    com.google.protobuf.ByteString
    getClashNodeBytes();

    /**
     * <code>string clash_tag = 5;</code>
     * @return The clashTag.
     */
    String getClashTag();
    /**
     * <code>string clash_tag = 5;</code>
     * @return The bytes for clashTag.
     */
    com.google.protobuf.ByteString
    getClashTagBytes();

    /**
     * <code>int64 clash_update_by_time = 6;</code>
     * @return The clashUpdateByTime.
     */
    long getClashUpdateByTime();

    /**
     * <code>string clash_all_nodes = 7;</code>
     * @return The clashAllNodes.
     */
    String getClashAllNodes();
    /**
     * <code>string clash_all_nodes = 7;</code>
     * @return The bytes for clashAllNodes.
     */
    com.google.protobuf.ByteString
    getClashAllNodesBytes();

    /**
     * <code>int64 userinfo_update_by_time = 8;</code>
     * @return The userinfoUpdateByTime.
     */
    long getUserinfoUpdateByTime();

    /**
     * <code>int64 exhausted_time = 9;</code>
     * @return The exhaustedTime.
     */
    long getExhaustedTime();

    /**
     * <code>int64 userinfo_update_by_inactive = 10;</code>
     * @return The userinfoUpdateByInactive.
     */
    long getUserinfoUpdateByInactive();
}
