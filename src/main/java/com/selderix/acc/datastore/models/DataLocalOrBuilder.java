package com.selderix.acc.datastore.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-side contract shared by DataLocal and its Builder, so code can read either. Each Bytes
 * getter returns the UTF-8 encoding of the matching string, built anew on every call. Unset fields
 * read as the defaults a fresh DataLocal holds; proto3 cannot tell such a field from one set to
 * that value.
 */
public interface DataLocalOrBuilder extends MessageLiteOrBuilder {

    /**
     * <code>int32 version = 1;</code>
     *
     * @return The version.
     */
    int getVersion();

    /**
     * <code>string token = 2;</code>
     *
     * @return The token.
     */
    String getToken();

    /**
     * <code>string token = 2;</code>
     *
     * @return The bytes for token.
     */
    ByteString getTokenBytes();

    /**
     * <code>string mode = 3;</code>
     *
     * @return The mode.
     */
    String getMode();

    /**
     * <code>string mode = 3;</code>
     *
     * @return The bytes for mode.
     */
    ByteString getModeBytes();

    /**
     * <code>string node = 4;</code>
     *
     * @return The node.
     */
    String getNode();

    /**
     * <code>string node = 4;</code>
     *
     * @return The bytes for node.
     */
    ByteString getNodeBytes();

    /**
     * <code>string tag = 5;</code>
     *
     * @return The tag.
     */
    String getTag();

    /**
     * <code>string tag = 5;</code>
     *
     * @return The bytes for tag.
     */
    ByteString getTagBytes();

    /**
     * <code>int64 update_by_time = 6;</code>
     *
     * @return The updateByTime.
     */
    long getUpdateByTime();

    /**
     * <code>string all_nodes = 7;</code>
     *
     * @return The allNodes.
     */
    String getAllNodes();

    /**
     * <code>string all_nodes = 7;</code>
     *
     * @return The bytes for allNodes.
     */
    ByteString getAllNodesBytes();

    /**
     * <code>int64 userinfo_update_by_time = 8;</code>
     *
     * @return The userinfoUpdateByTime.
     */
    long getUserinfoUpdateByTime();

    /**
     * <code>int64 exhausted_time = 9;</code>
     *
     * @return The exhaustedTime.
     */
    long getExhaustedTime();

    /**
     * <code>int64 userinfo_update_by_inactive = 10;</code>
     *
     * @return The userinfoUpdateByInactive.
     */
    long getUserinfoUpdateByInactive();
}
