package com.selderix.acc.datastore.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DataLocal extends GeneratedMessageLite<DataLocal, DataLocal.Builder> implements DataLocalOrBuilder {
    /**
     * <code>int32 version = 1;</code>
     */
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * <code>string token = 2;</code>
     */
    public static final int TOKEN_FIELD_NUMBER = 2;
    /**
     * <code>string mode = 3;</code>
     */
    public static final int MODE_FIELD_NUMBER = 3;
    /**
     * <code>string node = 4;</code>
     */
    public static final int NODE_FIELD_NUMBER = 4;
    /**
     * <code>string tag = 5;</code>
     */
    public static final int TAG_FIELD_NUMBER = 5;
    /**
     * <code>int64 update_by_time = 6;</code>
     */
    public static final int UPDATE_BY_TIME_FIELD_NUMBER = 6;
    /**
     * <code>string all_nodes = 7;</code>
     */
    public static final int ALL_NODES_FIELD_NUMBER = 7;
    /**
     * <code>int64 userinfo_update_by_time = 8;</code>
     */
    public static final int USERINFO_UPDATE_BY_TIME_FIELD_NUMBER = 8;
    /**
     * <code>int64 exhausted_time = 9;</code>
     */
    public static final int EXHAUSTED_TIME_FIELD_NUMBER = 9;
    /**
     * <code>int64 userinfo_update_by_inactive = 10;</code>
     */
    public static final int USERINFO_UPDATE_BY_INACTIVE_FIELD_NUMBER = 10;

    private static final DataLocal DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new DataLocal();
        GeneratedMessageLite.registerDefaultInstance(DataLocal.class, DEFAULT_INSTANCE);
    }


    private int version_;

    private String token_ = "";

    private String mode_ = "";

    private String node_ = "";

    private String tag_ = "";

    private long updateByTime_;

    private String allNodes_ = "";

    private long userinfoUpdateByTime_;

    private long exhaustedTime_;

    private long userinfoUpdateByInactive_;

    private DataLocal() {
    }

    public static DataLocal getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DataLocal> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DataLocal prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DataLocal parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DataLocal parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DataLocal parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DataLocal parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DataLocal parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DataLocal parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DataLocal parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DataLocal parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DataLocal parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DataLocal parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DataLocal parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DataLocal parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override
    public int getVersion() {
        return version_;
    }

    private void setVersion(int value) {

        version_ = value;
    }

    private void clearVersion() {

        version_ = 0;
    }

    @Override
    public String getToken() {
        return token_;
    }

    @Override
    public ByteString getTokenBytes() {
        return ByteString.copyFromUtf8(token_);
    }

    private void setToken(String value) {
        Class<?> valueClass = value.getClass();

        token_ = value;
    }

    private void clearToken() {

        token_ = getDefaultInstance().getToken();
    }

    private void setTokenBytes(ByteString value) {
        checkByteStringIsUtf8(value);

        token_ = value.toStringUtf8();
    }

    @Override
    public String getMode() {
        return mode_;
    }

    @Override
    public ByteString getModeBytes() {
        return ByteString.copyFromUtf8(mode_);
    }

    private void setMode(String value) {
        Class<?> valueClass = value.getClass();

        mode_ = value;
    }

    private void clearMode() {

        mode_ = getDefaultInstance().getMode();
    }

    private void setModeBytes(ByteString value) {
        checkByteStringIsUtf8(value);

        mode_ = value.toStringUtf8();
    }

    @Override
    public String getNode() {
        return node_;
    }

    @Override
    public ByteString getNodeBytes() {
        return ByteString.copyFromUtf8(node_);
    }

    private void setNode(String value) {
        Class<?> valueClass = value.getClass();

        node_ = value;
    }

    private void clearNode() {

        node_ = getDefaultInstance().getNode();
    }

    private void setNodeBytes(ByteString value) {
        checkByteStringIsUtf8(value);

        node_ = value.toStringUtf8();
    }

    @Override
    public String getTag() {
        return tag_;
    }

    @Override
    public ByteString getTagBytes() {
        return ByteString.copyFromUtf8(tag_);
    }

    private void setTag(String value) {
        Class<?> valueClass = value.getClass();

        tag_ = value;
    }

    private void clearTag() {

        tag_ = getDefaultInstance().getTag();
    }

    private void setTagBytes(ByteString value) {
        checkByteStringIsUtf8(value);

        tag_ = value.toStringUtf8();
    }

    @Override
    public long getUpdateByTime() {
        return updateByTime_;
    }

    private void setUpdateByTime(long value) {

        updateByTime_ = value;
    }

    private void clearUpdateByTime() {

        updateByTime_ = 0L;
    }

    @Override
    public String getAllNodes() {
        return allNodes_;
    }

    @Override
    public ByteString getAllNodesBytes() {
        return ByteString.copyFromUtf8(allNodes_);
    }

    private void setAllNodes(String value) {
        Class<?> valueClass = value.getClass();

        allNodes_ = value;
    }

    private void clearAllNodes() {

        allNodes_ = getDefaultInstance().getAllNodes();
    }

    private void setAllNodesBytes(ByteString value) {
        checkByteStringIsUtf8(value);

        allNodes_ = value.toStringUtf8();
    }

    @Override
    public long getUserinfoUpdateByTime() {
        return userinfoUpdateByTime_;
    }

    private void setUserinfoUpdateByTime(long value) {

        userinfoUpdateByTime_ = value;
    }

    private void clearUserinfoUpdateByTime() {

        userinfoUpdateByTime_ = 0L;
    }

    @Override
    public long getExhaustedTime() {
        return exhaustedTime_;
    }

    private void setExhaustedTime(long value) {

        exhaustedTime_ = value;
    }

    private void clearExhaustedTime() {

        exhaustedTime_ = 0L;
    }

    @Override
    public long getUserinfoUpdateByInactive() {
        return userinfoUpdateByInactive_;
    }

    private void setUserinfoUpdateByInactive(long value) {

        userinfoUpdateByInactive_ = value;
    }

    private void clearUserinfoUpdateByInactive() {

        userinfoUpdateByInactive_ = 0L;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DataLocal, Builder> implements DataLocalOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>int32 version = 1;</code>
         *
         * @return The version.
         */
        @Override
        public int getVersion() {
            return instance.getVersion();
        }

        /**
         * <code>int32 version = 1;</code>
         *
         * @param value The version to set.
         * @return This builder for chaining.
         */
        public Builder setVersion(int value) {
            copyOnWrite();
            instance.setVersion(value);
            return this;
        }

        /**
         * <code>int32 version = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearVersion() {
            copyOnWrite();
            instance.clearVersion();
            return this;
        }

        /**
         * <code>string token = 2;</code>
         *
         * @return The token.
         */
        @Override
        public String getToken() {
            return instance.getToken();
        }

        /**
         * <code>string token = 2;</code>
         *
         * @return The bytes for token.
         */
        @Override
        public ByteString getTokenBytes() {
            return instance.getTokenBytes();
        }

        /**
         * <code>string token = 2;</code>
         *
         * @param value The token to set.
         * @return This builder for chaining.
         */
        public Builder setToken(String value) {
            copyOnWrite();
            instance.setToken(value);
            return this;
        }

        /**
         * <code>string token = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearToken() {
            copyOnWrite();
            instance.clearToken();
            return this;
        }

        /**
         * <code>string token = 2;</code>
         *
         * @param value The bytes for token to set.
         * @return This builder for chaining.
         */
        public Builder setTokenBytes(ByteString value) {
            copyOnWrite();
            instance.setTokenBytes(value);
            return this;
        }

        /**
         * <code>string mode = 3;</code>
         *
         * @return The mode.
         */
        @Override
        public String getMode() {
            return instance.getMode();
        }

        /**
         * <code>string mode = 3;</code>
         *
         * @return The bytes for mode.
         */
        @Override
        public ByteString getModeBytes() {
            return instance.getModeBytes();
        }

        /**
         * <code>string mode = 3;</code>
         *
         * @param value The mode to set.
         * @return This builder for chaining.
         */
        public Builder setMode(String value) {
            copyOnWrite();
            instance.setMode(value);
            return this;
        }

        /**
         * <code>string mode = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearMode() {
            copyOnWrite();
            instance.clearMode();
            return this;
        }

        /**
         * <code>string mode = 3;</code>
         *
         * @param value The bytes for mode to set.
         * @return This builder for chaining.
         */
        public Builder setModeBytes(ByteString value) {
            copyOnWrite();
            instance.setModeBytes(value);
            return this;
        }

        /**
         * <code>string node = 4;</code>
         *
         * @return The node.
         */
        @Override
        public String getNode() {
            return instance.getNode();
        }

        /**
         * <code>string node = 4;</code>
         *
         * @return The bytes for node.
         */
        @Override
        public ByteString getNodeBytes() {
            return instance.getNodeBytes();
        }

        /**
         * <code>string node = 4;</code>
         *
         * @param value The node to set.
         * @return This builder for chaining.
         */
        public Builder setNode(String value) {
            copyOnWrite();
            instance.setNode(value);
            return this;
        }

        /**
         * <code>string node = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearNode() {
            copyOnWrite();
            instance.clearNode();
            return this;
        }

        /**
         * <code>string node = 4;</code>
         *
         * @param value The bytes for node to set.
         * @return This builder for chaining.
         */
        public Builder setNodeBytes(ByteString value) {
            copyOnWrite();
            instance.setNodeBytes(value);
            return this;
        }

        /**
         * <code>string tag = 5;</code>
         *
         * @return The tag.
         */
        @Override
        public String getTag() {
            return instance.getTag();
        }

        /**
         * <code>string tag = 5;</code>
         *
         * @return The bytes for tag.
         */
        @Override
        public ByteString getTagBytes() {
            return instance.getTagBytes();
        }

        /**
         * <code>string tag = 5;</code>
         *
         * @param value The tag to set.
         * @return This builder for chaining.
         */
        public Builder setTag(String value) {
            copyOnWrite();
            instance.setTag(value);
            return this;
        }

        /**
         * <code>string tag = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTag() {
            copyOnWrite();
            instance.clearTag();
            return this;
        }

        /**
         * <code>string tag = 5;</code>
         *
         * @param value The bytes for tag to set.
         * @return This builder for chaining.
         */
        public Builder setTagBytes(ByteString value) {
            copyOnWrite();
            instance.setTagBytes(value);
            return this;
        }

        /**
         * <code>int64 update_by_time = 6;</code>
         *
         * @return The updateByTime.
         */
        @Override
        public long getUpdateByTime() {
            return instance.getUpdateByTime();
        }

        /**
         * <code>int64 update_by_time = 6;</code>
         *
         * @param value The updateByTime to set.
         * @return This builder for chaining.
         */
        public Builder setUpdateByTime(long value) {
            copyOnWrite();
            instance.setUpdateByTime(value);
            return this;
        }

        /**
         * <code>int64 update_by_time = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUpdateByTime() {
            copyOnWrite();
            instance.clearUpdateByTime();
            return this;
        }

        /**
         * <code>string all_nodes = 7;</code>
         *
         * @return The allNodes.
         */
        @Override
        public String getAllNodes() {
            return instance.getAllNodes();
        }

        /**
         * <code>string all_nodes = 7;</code>
         *
         * @return The bytes for allNodes.
         */
        @Override
        public ByteString getAllNodesBytes() {
            return instance.getAllNodesBytes();
        }

        /**
         * <code>string all_nodes = 7;</code>
         *
         * @param value The allNodes to set.
         * @return This builder for chaining.
         */
        public Builder setAllNodes(String value) {
            copyOnWrite();
            instance.setAllNodes(value);
            return this;
        }

        /**
         * <code>string all_nodes = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAllNodes() {
            copyOnWrite();
            instance.clearAllNodes();
            return this;
        }

        /**
         * <code>string all_nodes = 7;</code>
         *
         * @param value The bytes for allNodes to set.
         * @return This builder for chaining.
         */
        public Builder setAllNodesBytes(ByteString value) {
            copyOnWrite();
            instance.setAllNodesBytes(value);
            return this;
        }

        /**
         * <code>int64 userinfo_update_by_time = 8;</code>
         *
         * @return The userinfoUpdateByTime.
         */
        @Override
        public long getUserinfoUpdateByTime() {
            return instance.getUserinfoUpdateByTime();
        }

        /**
         * <code>int64 userinfo_update_by_time = 8;</code>
         *
         * @param value The userinfoUpdateByTime to set.
         * @return This builder for chaining.
         */
        public Builder setUserinfoUpdateByTime(long value) {
            copyOnWrite();
            instance.setUserinfoUpdateByTime(value);
            return this;
        }

        /**
         * <code>int64 userinfo_update_by_time = 8;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUserinfoUpdateByTime() {
            copyOnWrite();
            instance.clearUserinfoUpdateByTime();
            return this;
        }

        /**
         * <code>int64 exhausted_time = 9;</code>
         *
         * @return The exhaustedTime.
         */
        @Override
        public long getExhaustedTime() {
            return instance.getExhaustedTime();
        }

        /**
         * <code>int64 exhausted_time = 9;</code>
         *
         * @param value The exhaustedTime to set.
         * @return This builder for chaining.
         */
        public Builder setExhaustedTime(long value) {
            copyOnWrite();
            instance.setExhaustedTime(value);
            return this;
        }

        /**
         * <code>int64 exhausted_time = 9;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearExhaustedTime() {
            copyOnWrite();
            instance.clearExhaustedTime();
            return this;
        }

        /**
         * <code>int64 userinfo_update_by_inactive = 10;</code>
         *
         * @return The userinfoUpdateByInactive.
         */
        @Override
        public long getUserinfoUpdateByInactive() {
            return instance.getUserinfoUpdateByInactive();
        }

        /**
         * <code>int64 userinfo_update_by_inactive = 10;</code>
         *
         * @param value The userinfoUpdateByInactive to set.
         * @return This builder for chaining.
         */
        public Builder setUserinfoUpdateByInactive(long value) {
            copyOnWrite();
            instance.setUserinfoUpdateByInactive(value);
            return this;
        }

        /**
         * <code>int64 userinfo_update_by_inactive = 10;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearUserinfoUpdateByInactive() {
            copyOnWrite();
            instance.clearUserinfoUpdateByInactive();
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object p0, Object p1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DataLocal();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "version_",
                        "token_",
                        "mode_",
                        "node_",
                        "tag_",
                        "updateByTime_",
                        "allNodes_",
                        "userinfoUpdateByTime_",
                        "exhaustedTime_",
                        "userinfoUpdateByInactive_",
                };
                String info =
                        "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003" +
                                "\u0208\u0004\u0208\u0005\u0208\u0006\u0002\u0007\u0208\b\u0002\t\u0002\n" +
                                "\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<DataLocal> parser = PARSER;
                if (parser == null) {
                    synchronized (DataLocal.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static volatile Parser<DataLocal> PARSER;
}
