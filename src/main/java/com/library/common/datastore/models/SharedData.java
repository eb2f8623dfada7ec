package com.library.common.datastore.models;

/**
 * Protobuf type {@code SharedData}
 */
public final class SharedData extends
        com.google.protobuf.GeneratedMessageLite<
                SharedData, SharedData.Builder> implements
        // @@protoc_insertion_point(message_implements:SharedData)
        SharedDataOrBuilder {
    private SharedData() {
        authToken_ = "";
        clashMode_ = "";
        clashNode_ = "";
        clashTag_ = "";
        clashAllNodes_ = "";
    }
    public static final int DATA_VERSION_FIELD_NUMBER = 1;
    private int dataVersion_;
    /**
     * <pre>
     * 修改此数据应该使用类似于数据版本控制的方式来更新数据
     * </pre>
     *
     * <code>int32 data_version = 1;</code>
     */
    public int getDataVersion() {
        return dataVersion_;
    }
    /**
     * <pre>
     * 修改此数据应该使用类似于数据版本控制的方式来更新数据
     * </pre>
     *
     * <code>int32 data_version = 1;</code>
     */
    private void setDataVersion(int value) {

        dataVersion_ = value;
    }
    /**
     * <pre>
     * 修改此数据应该使用类似于数据版本控制的方式来更新数据
     * </pre>
     *
     * <code>int32 data_version = 1;</code>
     */
    private void clearDataVersion() {

        dataVersion_ = 0;
    }

    public static final int AUTH_TOKEN_FIELD_NUMBER = 2;
    private String authToken_;
    /**
     * <code>string auth_token = 2;</code>
     * @return The authToken.
     */
    @Override
    public String getAuthToken() {
        return authToken_;
    }
    /**
     * <code>string auth_token = 2;</code>
     * @return The bytes for authToken.
     */
    @Override
    public com.google.protobuf.ByteString
    getAuthTokenBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(authToken_);
    }
    /**
     * <code>string auth_token = 2;</code>
     * @param value The authToken to set.
     */
    private void setAuthToken(
            String value) {
        value.getClass();

        authToken_ = value;
    }
    /**
     * <code>string auth_token = 2;</code>
     */
    private void clearAuthToken() {

        authToken_ = getDefaultInstance().getAuthToken();
    }
    /**
     * <code>string auth_token = 2;</code>
     * @param value The bytes for authToken to set.
     */
    private void setAuthTokenBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        authToken_ = value.toStringUtf8();

    }

    public static final int CLASH_MODE_FIELD_NUMBER = 3;
    private String clashMode_;
    /**
     * <code>string clash_mode = 3;</code>
     * @return The clashMode.
     */
    @Override
    public String getClashMode() {
        return clashMode_;
    }
    /**
     * <code>string clash_mode = 3;</code>
     * @return The bytes for clashMode.
     */
    @Override
    public com.google.protobuf.ByteString
    getClashModeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(clashMode_);
    }
    /**
     * <code>string clash_mode = 3;</code>
     * @param value The clashMode to set.
     */
    private void setClashMode(
            String value) {
        value.getClass();

        clashMode_ = value;
    }
    /**
     * <code>string clash_mode = 3;</code>
     */
    private void clearClashMode() {

        clashMode_ = getDefaultInstance().getClashMode();
    }
    /**
     * <code>string clash_mode = 3;</code>
     * @param value The bytes for clashMode to set.
     */
    private void setClashModeBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        clashMode_ = value.toStringUtf8();

    }

    public static final int CLASH_NODE_FIELD_NUMBER = 4;
    private String clashNode_;
    /**
     * <code>string clash_node = 4;</code>
     * @return The clashNode.
     */
    @Override
    public String getClashNode() {
        return clashNode_;
    }
    /**
     * <code>string clash_node = 4;</code>
     * @return The bytes for clashNode.
     */
    @Override
    public com.google.protobuf.ByteString
    getClashNodeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(clashNode_);
    }
    /**
     * <code>string clash_node = 4;</code>
     * @param value The clashNode to set.
     */
    private void setClashNode(
            String value) {
        value.getClass();

        clashNode_ = value;
    }
    /**
     * <code>string clash_node = 4;</code>
     */
    private void clearClashNode() {

        clashNode_ = getDefaultInstance().getClashNode();
    }
    /**
     * <code>string clash_node = 4;</code>
     * @param value The bytes for clashNode to set.
     */
    private void setClashNodeBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        clashNode_ = value.toStringUtf8();

    }

    public static final int CLASH_TAG_FIELD_NUMBER = 5;
    private String clashTag_;
    /**
     * <code>string clash_tag = 5;</code>
     * @return The clashTag.
     */
    @Override
    public String getClashTag() {
        return clashTag_;
    }
    /**
     * <code>string clash_tag = 5;</code>
     * @return The bytes for clashTag.
     */
    @Override
    public com.google.protobuf.ByteString
    getClashTagBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(clashTag_);
    }
    /**
     * <code>string clash_tag = 5;</code>
     * @param value The clashTag to set.
     */
    private void setClashTag(
            String value) {
        value.getClass();

        clashTag_ = value;
    }
    /**
     * <code>string clash_tag = 5;</code>
     */
    private void clearClashTag() {

        clashTag_ = getDefaultInstance().getClashTag();
    }
    /**
     * <code>string clash_tag = 5;</code>
     * @param value The bytes for clashTag to set.
     */
    private void setClashTagBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        clashTag_ = value.toStringUtf8();

    }

    public static final int CLASH_UPDATE_BY_TIME_FIELD_NUMBER = 6;
    private long clashUpdateByTime_;
    /**
     * <code>int64 clash_update_by_time = 6;</code>
     * @return The clashUpdateByTime.
     */
    @Override
    public long getClashUpdateByTime() {
        return clashUpdateByTime_;
    }
    /**
     * <code>int64 clash_update_by_time = 6;</code>
     * @param value The clashUpdateByTime to set.
     */
    private void setClashUpdateByTime(long value) {

        clashUpdateByTime_ = value;
    }
    /**
     * <code>int64 clash_update_by_time = 6;</code>
     */
    private void clearClashUpdateByTime() {

        clashUpdateByTime_ = 0L;
    }

    public static final int CLASH_ALL_NODES_FIELD_NUMBER = 7;
    private String clashAllNodes_;
    /**
     * <code>string clash_all_nodes = 7;</code>
     * @return The clashAllNodes.
     */
    @Override
    public String getClashAllNodes() {
        return clashAllNodes_;
    }
    /**
     * <code>string clash_all_nodes = 7;</code>
     * @return The bytes for clashAllNodes.
     */
    @Override
    public com.google.protobuf.ByteString
    getClashAllNodesBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(clashAllNodes_);
    }
    /**
     * <code>string clash_all_nodes = 7;</code>
     * @param value The clashAllNodes to set.
     */
    private void setClashAllNodes(
            String value) {
        value.getClass();

        clashAllNodes_ = value;
    }
    /**
     * <code>string clash_all_nodes = 7;</code>
     */
    private void clearClashAllNodes() {

        clashAllNodes_ = getDefaultInstance().getClashAllNodes();
    }
    /**
     * <code>string clash_all_nodes = 7;</code>
     * @param value The bytes for clashAllNodes to set.
     */
    private void setClashAllNodesBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        clashAllNodes_ = value.toStringUtf8();

    }

    public static final int USERINFO_UPDATE_BY_TIME_FIELD_NUMBER = 8;
    private long userinfoUpdateByTime_;
    /**
     * <code>int64 userinfo_update_by_time = 8;</code>
     * @return The userinfoUpdateByTime.
     */
    @Override
    public long getUserinfoUpdateByTime() {
        return userinfoUpdateByTime_;
    }
    /**
     * <code>int64 userinfo_update_by_time = 8;</code>
     * @param value The userinfoUpdateByTime to set.
     */
    private void setUserinfoUpdateByTime(long value) {

        userinfoUpdateByTime_ = value;
    }
    /**
     * <code>int64 userinfo_update_by_time = 8;</code>
     */
    private void clearUserinfoUpdateByTime() {

        userinfoUpdateByTime_ = 0L;
    }

    public static final int EXHAUSTED_TIME_FIELD_NUMBER = 9;
    private long exhaustedTime_;
    /**
     * <code>int64 exhausted_time = 9;</code>
     * @return The exhaustedTime.
     */
    @Override
    public long getExhaustedTime() {
        return exhaustedTime_;
    }
    /**
     * <code>int64 exhausted_time = 9;</code>
     * @param value The exhaustedTime to set.
     */
    private void setExhaustedTime(long value) {

        exhaustedTime_ = value;
    }
    /**
     * <code>int64 exhausted_time = 9;</code>
     */
    private void clearExhaustedTime() {

        exhaustedTime_ = 0L;
    }

    public static final int USERINFO_UPDATE_BY_INACTIVE_FIELD_NUMBER = 10;
    private long userinfoUpdateByInactive_;
    /**
     * <code>int64 userinfo_update_by_inactive = 10;</code>
     * @return The userinfoUpdateByInactive.
     */
    @Override
    public long getUserinfoUpdateByInactive() {
        return userinfoUpdateByInactive_;
    }
    /**
     * <code>int64 userinfo_update_by_inactive = 10;</code>
     * @param value The userinfoUpdateByInactive to set.
     */
    private void setUserinfoUpdateByInactive(long value) {

        userinfoUpdateByInactive_ = value;
    }
    /**
     * <code>int64 userinfo_update_by_inactive = 10;</code>
     */
    private void clearUserinfoUpdateByInactive() {

        userinfoUpdateByInactive_ = 0L;
    }

    public static SharedData parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static SharedData parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SharedData parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static SharedData parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SharedData parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static SharedData parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SharedData parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static SharedData parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SharedData parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SharedData parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SharedData parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static SharedData parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SharedData prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code SharedData}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    SharedData, Builder> implements
            // @@protoc_insertion_point(builder_implements:SharedData)
            SharedDataOrBuilder {
        // Construct using com.library.common.datastore.models.SharedData.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 修改此数据应该使用类似于数据版本控制的方式来更新数据
         * </pre>
         *
         * <code>int32 data_version = 1;</code>
         */
        @Override
        public int getDataVersion() {
            return instance.getDataVersion();
        }
        /**
         * <pre>
         * 修改此数据应该使用类似于数据版本控制的方式来更新数据
         * </pre>
         *
         * <code>int32 data_version = 1;</code>
         */
        public Builder setDataVersion(int value) {
            copyOnWrite();
            instance.setDataVersion(value);
            return this;
        }
        /**
         * <pre>
         * 修改此数据应该使用类似于数据版本控制的方式来更新数据
         * </pre>
         *
         * <code>int32 data_version = 1;</code>
         */
        public Builder clearDataVersion() {
            copyOnWrite();
            instance.clearDataVersion();
            return this;
        }

        /**
         * <code>string auth_token = 2;</code>
         * @return The authToken.
         */
        @Override
        public String getAuthToken() {
            return instance.getAuthToken();
        }
        /**
         * <code>string auth_token = 2;</code>
         * @return The bytes for authToken.
         */
        @Override
        public com.google.protobuf.ByteString
        getAuthTokenBytes() {
            return instance.getAuthTokenBytes();
        }
        /**
         * <code>string auth_token = 2;</code>
         * @param value The authToken to set.
         * @return This builder for chaining.
         */
        public Builder setAuthToken(
                String value) {
            copyOnWrite();
            instance.setAuthToken(value);
            return this;
        }
        /**
         * <code>string auth_token = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearAuthToken() {
            copyOnWrite();
            instance.clearAuthToken();
            return this;
        }
        /**
         * <code>string auth_token = 2;</code>
         * @param value The bytes for authToken to set.
         * @return This builder for chaining.
         */
        public Builder setAuthTokenBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAuthTokenBytes(value);
            return this;
        }

        /**
         * <code>string clash_mode = 3;</code>
         * @return The clashMode.
         */
        @Override
        public String getClashMode() {
            return instance.getClashMode();
        }
        /**
         * <code>string clash_mode = 3;</code>
         * @return The bytes for clashMode.
         */
        @Override
        public com.google.protobuf.ByteString
        getClashModeBytes() {
            return instance.getClashModeBytes();
        }
        /**
         * <code>string clash_mode = 3;</code>
         * @param value The clashMode to set.
         * @return This builder for chaining.
         */
        public Builder setClashMode(
                String value) {
            copyOnWrite();
            instance.setClashMode(value);
            return this;
        }
        /**
         * <code>string clash_mode = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearClashMode() {
            copyOnWrite();
            instance.clearClashMode();
            return this;
        }
        /**
         * <code>string clash_mode = 3;</code>
         * @param value The bytes for clashMode to set.
         * @return This builder for chaining.
         */
        public Builder setClashModeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setClashModeBytes(value);
            return this;
        }

        /**
         * <code>string clash_node = 4;</code>
         * @return The clashNode.
         */
        @Override
        public String getClashNode() {
            return instance.getClashNode();
        }
        /**
         * <code>string clash_node = 4;</code>
         * @return The bytes for clashNode.
         */
        @Override
        public com.google.protobuf.ByteString
        getClashNodeBytes() {
            return instance.getClashNodeBytes();
        }
        /**
         * <code>string clash_node = 4;</code>
         * @param value The clashNode to set.
         * @return This builder for chaining.
         */
        public Builder setClashNode(
                String value) {
            copyOnWrite();
            instance.setClashNode(value);
            return this;
        }
        /**
         * <code>string clash_node = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearClashNode() {
            copyOnWrite();
            instance.clearClashNode();
            return this;
        }
        /**
         * <code>string clash_node = 4;</code>
         * @param value The bytes for clashNode to set.
         * @return This builder for chaining.
         */
        public Builder setClashNodeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setClashNodeBytes(value);
            return this;
        }

        /**
         * <code>string clash_tag = 5;</code>
         * @return The clashTag.
         */
        @Override
        public String getClashTag() {
            return instance.getClashTag();
        }
        /**
         * <code>string clash_tag = 5;</code>
         * @return The bytes for clashTag.
         */
        @Override
        public com.google.protobuf.ByteString
        getClashTagBytes() {
            return instance.getClashTagBytes();
        }
        /**
         * <code>string clash_tag = 5;</code>
         * @param value The clashTag to set.
         * @return This builder for chaining.
         */
        public Builder setClashTag(
                String value) {
            copyOnWrite();
            instance.setClashTag(value);
            return this;
        }
        /**
         * <code>string clash_tag = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearClashTag() {
            copyOnWrite();
            instance.clearClashTag();
            return this;
        }
        /**
         * <code>string clash_tag = 5;</code>
         * @param value The bytes for clashTag to set.
         * @return This builder for chaining.
         */
        public Builder setClashTagBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setClashTagBytes(value);
            return this;
        }

        /**
         * <code>int64 clash_update_by_time = 6;</code>
         * @return The clashUpdateByTime.
         */
        @Override
        public long getClashUpdateByTime() {
            return instance.getClashUpdateByTime();
        }
        /**
         * <code>int64 clash_update_by_time = 6;</code>
         * @param value The clashUpdateByTime to set.
         * @return This builder for chaining.
         */
        public Builder setClashUpdateByTime(long value) {
            copyOnWrite();
            instance.setClashUpdateByTime(value);
            return this;
        }
        /**
         * <code>int64 clash_update_by_time = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearClashUpdateByTime() {
            copyOnWrite();
            instance.clearClashUpdateByTime();
            return this;
        }

        /**
         * <code>string clash_all_nodes = 7;</code>
         * @return The clashAllNodes.
         */
        @Override
        public String getClashAllNodes() {
            return instance.getClashAllNodes();
        }
        /**
         * <code>string clash_all_nodes = 7;</code>
         * @return The bytes for clashAllNodes.
         */
        @Override
        public com.google.protobuf.ByteString
        getClashAllNodesBytes() {
            return instance.getClashAllNodesBytes();
        }
        /**
         * <code>string clash_all_nodes = 7;</code>
         * @param value The clashAllNodes to set.
         * @return This builder for chaining.
         */
        public Builder setClashAllNodes(
                String value) {
            copyOnWrite();
            instance.setClashAllNodes(value);
            return this;
        }
        /**
         * <code>string clash_all_nodes = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearClashAllNodes() {
            copyOnWrite();
            instance.clearClashAllNodes();
            return this;
        }
        /**
         * <code>string clash_all_nodes = 7;</code>
         * @param value The bytes for clashAllNodes to set.
         * @return This builder for chaining.
         */
        public Builder setClashAllNodesBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setClashAllNodesBytes(value);
            return this;
        }

        /**
         * <code>int64 userinfo_update_by_time = 8;</code>
         * @return The userinfoUpdateByTime.
         */
        @Override
        public long getUserinfoUpdateByTime() {
            return instance.getUserinfoUpdateByTime();
        }
        /**
         * <code>int64 userinfo_update_by_time = 8;</code>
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
         * @return This builder for chaining.
         */
        public Builder clearUserinfoUpdateByTime() {
            copyOnWrite();
            instance.clearUserinfoUpdateByTime();
            return this;
        }

        /**
         * <code>int64 exhausted_time = 9;</code>
         * @return The exhaustedTime.
         */
        @Override
        public long getExhaustedTime() {
            return instance.getExhaustedTime();
        }
        /**
         * <code>int64 exhausted_time = 9;</code>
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
         * @return This builder for chaining.
         */
        public Builder clearExhaustedTime() {
            copyOnWrite();
            instance.clearExhaustedTime();
            return this;
        }

        /**
         * <code>int64 userinfo_update_by_inactive = 10;</code>
         * @return The userinfoUpdateByInactive.
         */
        @Override
        public long getUserinfoUpdateByInactive() {
            return instance.getUserinfoUpdateByInactive();
        }
        /**
         * <code>int64 userinfo_update_by_inactive = 10;</code>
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
         * @return This builder for chaining.
         */
        public Builder clearUserinfoUpdateByInactive() {
            copyOnWrite();
            instance.clearUserinfoUpdateByInactive();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:SharedData)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SharedData();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "dataVersion_",
                        "authToken_",
                        "clashMode_",
                        "clashNode_",
                        "clashTag_",
                        "clashUpdateByTime_",
                        "clashAllNodes_",
                        "userinfoUpdateByTime_",
                        "exhaustedTime_",
                        "userinfoUpdateByInactive_",
                };
                String info =
                        "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208" +
                                "\u0004\u0208\u0005\u0208\u0006\u0002\u0007\u0208\b\u0002\t\u0002\n\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<SharedData> parser = PARSER;
                if (parser == null) {
                    synchronized (SharedData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<SharedData>(
                                            DEFAULT_INSTANCE);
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


    // @@protoc_insertion_point(class_scope:SharedData)
    private static final SharedData DEFAULT_INSTANCE;
    static {
        SharedData defaultInstance = new SharedData();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                SharedData.class, defaultInstance);
    }

    public static SharedData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SharedData> PARSER;

    public static com.google.protobuf.Parser<SharedData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
