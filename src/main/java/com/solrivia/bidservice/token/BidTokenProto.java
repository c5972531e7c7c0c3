package com.solrivia.bidservice.token;

public final class BidTokenProto {
  private BidTokenProto() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface NetworkInterfaceOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    java.lang.String getName();
    com.google.protobuf.ByteString
        getNameBytes();

    java.lang.String getIpAddress();
    com.google.protobuf.ByteString
        getIpAddressBytes();

    java.lang.String getType();
    com.google.protobuf.ByteString
        getTypeBytes();
  }
  public static final class NetworkInterface extends
      com.google.protobuf.GeneratedMessageLite<
          NetworkInterface, NetworkInterface.Builder> implements
      NetworkInterfaceOrBuilder {
    private NetworkInterface() {
      name_ = "";
      ipAddress_ = "";
      type_ = "";
    }
    public static final int NAME_FIELD_NUMBER = 1;
    private java.lang.String name_;
    @java.lang.Override
    public java.lang.String getName() {
      return name_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    private void setName(
        java.lang.String value) {
      value.getClass();

      name_ = value;
    }
    private void clearName() {

      name_ = getDefaultInstance().getName();
    }
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      name_ = value.toStringUtf8();

    }

    public static final int IP_ADDRESS_FIELD_NUMBER = 2;
    private java.lang.String ipAddress_;
    @java.lang.Override
    public java.lang.String getIpAddress() {
      return ipAddress_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIpAddressBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(ipAddress_);
    }
    private void setIpAddress(
        java.lang.String value) {
      value.getClass();

      ipAddress_ = value;
    }
    private void clearIpAddress() {

      ipAddress_ = getDefaultInstance().getIpAddress();
    }
    private void setIpAddressBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      ipAddress_ = value.toStringUtf8();

    }

    public static final int TYPE_FIELD_NUMBER = 3;
    private java.lang.String type_;
    @java.lang.Override
    public java.lang.String getType() {
      return type_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(type_);
    }
    private void setType(
        java.lang.String value) {
      value.getClass();

      type_ = value;
    }
    private void clearType() {

      type_ = getDefaultInstance().getType();
    }
    private void setTypeBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      type_ = value.toStringUtf8();

    }

    public static NetworkInterface parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NetworkInterface parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NetworkInterface parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NetworkInterface parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NetworkInterface parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static NetworkInterface parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static NetworkInterface parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NetworkInterface parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NetworkInterface parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static NetworkInterface parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static NetworkInterface parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static NetworkInterface parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(NetworkInterface prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          NetworkInterface, Builder> implements
        NetworkInterfaceOrBuilder {
      // Construct using com.solrivia.bidservice.token.BidTokenProto.NetworkInterface.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public java.lang.String getName() {
        return instance.getName();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      public Builder setName(
          java.lang.String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      @java.lang.Override
      public java.lang.String getIpAddress() {
        return instance.getIpAddress();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIpAddressBytes() {
        return instance.getIpAddressBytes();
      }
      public Builder setIpAddress(
          java.lang.String value) {
        copyOnWrite();
        instance.setIpAddress(value);
        return this;
      }
      public Builder clearIpAddress() {
        copyOnWrite();
        instance.clearIpAddress();
        return this;
      }
      public Builder setIpAddressBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIpAddressBytes(value);
        return this;
      }

      @java.lang.Override
      public java.lang.String getType() {
        return instance.getType();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getTypeBytes() {
        return instance.getTypeBytes();
      }
      public Builder setType(
          java.lang.String value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }
      public Builder setTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTypeBytes(value);
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new NetworkInterface();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "name_",
              "ipAddress_",
              "type_",
            };
            // Field layout read by the protobuf-lite runtime, in the order of the objects above.
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u0208\u0003\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<NetworkInterface> parser = PARSER;
          if (parser == null) {
            synchronized (NetworkInterface.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<NetworkInterface>(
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


    private static final NetworkInterface DEFAULT_INSTANCE;
    static {
      NetworkInterface defaultInstance = new NetworkInterface();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        NetworkInterface.class, defaultInstance);
    }

    public static NetworkInterface getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<NetworkInterface> PARSER;

    public static com.google.protobuf.Parser<NetworkInterface> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface IpTimingOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    int getTlsHandshakeMs();

    int getDnsResolutionMs();

    int getConnectionMs();

    int getTotalMs();
  }
  public static final class IpTiming extends
      com.google.protobuf.GeneratedMessageLite<
          IpTiming, IpTiming.Builder> implements
      IpTimingOrBuilder {
    private IpTiming() {
    }
    public static final int TLS_HANDSHAKE_MS_FIELD_NUMBER = 1;
    private int tlsHandshakeMs_;
    @java.lang.Override
    public int getTlsHandshakeMs() {
      return tlsHandshakeMs_;
    }
    private void setTlsHandshakeMs(int value) {
      
      tlsHandshakeMs_ = value;
    }
    private void clearTlsHandshakeMs() {

      tlsHandshakeMs_ = 0;
    }

    public static final int DNS_RESOLUTION_MS_FIELD_NUMBER = 2;
    private int dnsResolutionMs_;
    @java.lang.Override
    public int getDnsResolutionMs() {
      return dnsResolutionMs_;
    }
    private void setDnsResolutionMs(int value) {
      
      dnsResolutionMs_ = value;
    }
    private void clearDnsResolutionMs() {

      dnsResolutionMs_ = 0;
    }

    public static final int CONNECTION_MS_FIELD_NUMBER = 3;
    private int connectionMs_;
    @java.lang.Override
    public int getConnectionMs() {
      return connectionMs_;
    }
    private void setConnectionMs(int value) {
      
      connectionMs_ = value;
    }
    private void clearConnectionMs() {

      connectionMs_ = 0;
    }

    public static final int TOTAL_MS_FIELD_NUMBER = 4;
    private int totalMs_;
    @java.lang.Override
    public int getTotalMs() {
      return totalMs_;
    }
    private void setTotalMs(int value) {
      
      totalMs_ = value;
    }
    private void clearTotalMs() {

      totalMs_ = 0;
    }

    public static IpTiming parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static IpTiming parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static IpTiming parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static IpTiming parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static IpTiming parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static IpTiming parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static IpTiming parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static IpTiming parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static IpTiming parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static IpTiming parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static IpTiming parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static IpTiming parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(IpTiming prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          IpTiming, Builder> implements
        IpTimingOrBuilder {
      // Construct using com.solrivia.bidservice.token.BidTokenProto.IpTiming.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public int getTlsHandshakeMs() {
        return instance.getTlsHandshakeMs();
      }
      public Builder setTlsHandshakeMs(int value) {
        copyOnWrite();
        instance.setTlsHandshakeMs(value);
        return this;
      }
      public Builder clearTlsHandshakeMs() {
        copyOnWrite();
        instance.clearTlsHandshakeMs();
        return this;
      }

      @java.lang.Override
      public int getDnsResolutionMs() {
        return instance.getDnsResolutionMs();
      }
      public Builder setDnsResolutionMs(int value) {
        copyOnWrite();
        instance.setDnsResolutionMs(value);
        return this;
      }
      public Builder clearDnsResolutionMs() {
        copyOnWrite();
        instance.clearDnsResolutionMs();
        return this;
      }

      @java.lang.Override
      public int getConnectionMs() {
        return instance.getConnectionMs();
      }
      public Builder setConnectionMs(int value) {
        copyOnWrite();
        instance.setConnectionMs(value);
        return this;
      }
      public Builder clearConnectionMs() {
        copyOnWrite();
        instance.clearConnectionMs();
        return this;
      }

      @java.lang.Override
      public int getTotalMs() {
        return instance.getTotalMs();
      }
      public Builder setTotalMs(int value) {
        copyOnWrite();
        instance.setTotalMs(value);
        return this;
      }
      public Builder clearTotalMs() {
        copyOnWrite();
        instance.clearTotalMs();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new IpTiming();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "tlsHandshakeMs_",
              "dnsResolutionMs_",
              "connectionMs_",
              "totalMs_",
            };
            // Field layout read by the protobuf-lite runtime, in the order of the objects above.
            java.lang.String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u000b\u0002" +
                "\u000b\u0003\u000b\u0004\u000b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<IpTiming> parser = PARSER;
          if (parser == null) {
            synchronized (IpTiming.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<IpTiming>(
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


    private static final IpTiming DEFAULT_INSTANCE;
    static {
      IpTiming defaultInstance = new IpTiming();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        IpTiming.class, defaultInstance);
    }

    public static IpTiming getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<IpTiming> PARSER;

    public static com.google.protobuf.Parser<IpTiming> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface BidTokenOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    int getWidth();

    int getHeight();

    java.lang.String getFormat();
    com.google.protobuf.ByteString
        getFormatBytes();

    java.lang.String getPlacementId();
    com.google.protobuf.ByteString
        getPlacementIdBytes();

    java.lang.String getSdkVersion();
    com.google.protobuf.ByteString
        getSdkVersionBytes();

    java.lang.String getIfa();
    com.google.protobuf.ByteString
        getIfaBytes();

    java.lang.String getUniqueId();
    com.google.protobuf.ByteString
        getUniqueIdBytes();

    java.lang.String getIdfv();
    com.google.protobuf.ByteString
        getIdfvBytes();

    java.lang.String getIpv4();
    com.google.protobuf.ByteString
        getIpv4Bytes();

    java.lang.String getIpv6();
    com.google.protobuf.ByteString
        getIpv6Bytes();

    java.util.List<NetworkInterface>
        getNetworkInterfacesList();
    NetworkInterface getNetworkInterfaces(int index);
    int getNetworkInterfacesCount();

    boolean hasIpv4Timing();
    IpTiming getIpv4Timing();

    boolean hasIpv6Timing();
    IpTiming getIpv6Timing();
  }
  public static final class BidToken extends
      com.google.protobuf.GeneratedMessageLite<
          BidToken, BidToken.Builder> implements
      BidTokenOrBuilder {
    private BidToken() {
      format_ = "";
      placementId_ = "";
      sdkVersion_ = "";
      ifa_ = "";
      uniqueId_ = "";
      idfv_ = "";
      ipv4_ = "";
      ipv6_ = "";
      networkInterfaces_ = emptyProtobufList();
    }
    private int bitField0_;
    public static final int WIDTH_FIELD_NUMBER = 1;
    private int width_;
    @java.lang.Override
    public int getWidth() {
      return width_;
    }
    private void setWidth(int value) {
      
      width_ = value;
    }
    private void clearWidth() {

      width_ = 0;
    }

    public static final int HEIGHT_FIELD_NUMBER = 2;
    private int height_;
    @java.lang.Override
    public int getHeight() {
      return height_;
    }
    private void setHeight(int value) {
      
      height_ = value;
    }
    private void clearHeight() {

      height_ = 0;
    }

    public static final int FORMAT_FIELD_NUMBER = 3;
    private java.lang.String format_;
    @java.lang.Override
    public java.lang.String getFormat() {
      return format_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFormatBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(format_);
    }
    private void setFormat(
        java.lang.String value) {
      value.getClass();

      format_ = value;
    }
    private void clearFormat() {

      format_ = getDefaultInstance().getFormat();
    }
    private void setFormatBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      format_ = value.toStringUtf8();

    }

    public static final int PLACEMENT_ID_FIELD_NUMBER = 4;
    private java.lang.String placementId_;
    @java.lang.Override
    public java.lang.String getPlacementId() {
      return placementId_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPlacementIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(placementId_);
    }
    private void setPlacementId(
        java.lang.String value) {
      value.getClass();

      placementId_ = value;
    }
    private void clearPlacementId() {

      placementId_ = getDefaultInstance().getPlacementId();
    }
    private void setPlacementIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      placementId_ = value.toStringUtf8();

    }

    public static final int SDK_VERSION_FIELD_NUMBER = 5;
    private java.lang.String sdkVersion_;
    @java.lang.Override
    public java.lang.String getSdkVersion() {
      return sdkVersion_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSdkVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sdkVersion_);
    }
    private void setSdkVersion(
        java.lang.String value) {
      value.getClass();

      sdkVersion_ = value;
    }
    private void clearSdkVersion() {

      sdkVersion_ = getDefaultInstance().getSdkVersion();
    }
    private void setSdkVersionBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      sdkVersion_ = value.toStringUtf8();

    }

    public static final int IFA_FIELD_NUMBER = 6;
    private java.lang.String ifa_;
    @java.lang.Override
    public java.lang.String getIfa() {
      return ifa_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIfaBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(ifa_);
    }
    private void setIfa(
        java.lang.String value) {
      value.getClass();

      ifa_ = value;
    }
    private void clearIfa() {

      ifa_ = getDefaultInstance().getIfa();
    }
    private void setIfaBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      ifa_ = value.toStringUtf8();

    }

    public static final int UNIQUE_ID_FIELD_NUMBER = 7;
    private java.lang.String uniqueId_;
    @java.lang.Override
    public java.lang.String getUniqueId() {
      return uniqueId_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUniqueIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(uniqueId_);
    }
    private void setUniqueId(
        java.lang.String value) {
      value.getClass();

      uniqueId_ = value;
    }
    private void clearUniqueId() {

      uniqueId_ = getDefaultInstance().getUniqueId();
    }
    private void setUniqueIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      uniqueId_ = value.toStringUtf8();

    }

    public static final int IDFV_FIELD_NUMBER = 8;
    private java.lang.String idfv_;
    @java.lang.Override
    public java.lang.String getIdfv() {
      return idfv_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIdfvBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(idfv_);
    }
    private void setIdfv(
        java.lang.String value) {
      value.getClass();

      idfv_ = value;
    }
    private void clearIdfv() {

      idfv_ = getDefaultInstance().getIdfv();
    }
    private void setIdfvBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      idfv_ = value.toStringUtf8();

    }

    public static final int IPV4_FIELD_NUMBER = 9;
    private java.lang.String ipv4_;
    @java.lang.Override
    public java.lang.String getIpv4() {
      return ipv4_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIpv4Bytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(ipv4_);
    }
    private void setIpv4(
        java.lang.String value) {
      value.getClass();

      ipv4_ = value;
    }
    private void clearIpv4() {

      ipv4_ = getDefaultInstance().getIpv4();
    }
    private void setIpv4Bytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      ipv4_ = value.toStringUtf8();

    }

    public static final int IPV6_FIELD_NUMBER = 10;
    private java.lang.String ipv6_;
    @java.lang.Override
    public java.lang.String getIpv6() {
      return ipv6_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIpv6Bytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(ipv6_);
    }
    private void setIpv6(
        java.lang.String value) {
      value.getClass();

      ipv6_ = value;
    }
    private void clearIpv6() {

      ipv6_ = getDefaultInstance().getIpv6();
    }
    private void setIpv6Bytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      ipv6_ = value.toStringUtf8();

    }

    public static final int NETWORK_INTERFACES_FIELD_NUMBER = 11;
    private com.google.protobuf.Internal.ProtobufList<NetworkInterface> networkInterfaces_;
    @java.lang.Override
    public java.util.List<NetworkInterface> getNetworkInterfacesList() {
      return networkInterfaces_;
    }
    public java.util.List<? extends NetworkInterfaceOrBuilder>
        getNetworkInterfacesOrBuilderList() {
      return networkInterfaces_;
    }
    @java.lang.Override
    public int getNetworkInterfacesCount() {
      return networkInterfaces_.size();
    }
    @java.lang.Override
    public NetworkInterface getNetworkInterfaces(int index) {
      return networkInterfaces_.get(index);
    }
    public NetworkInterfaceOrBuilder getNetworkInterfacesOrBuilder(
        int index) {
      return networkInterfaces_.get(index);
    }
    private void ensureNetworkInterfacesIsMutable() {
      com.google.protobuf.Internal.ProtobufList<NetworkInterface> tmp = networkInterfaces_;
      if (!tmp.isModifiable()) {
        networkInterfaces_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setNetworkInterfaces(
        int index, NetworkInterface value) {
      value.getClass();
  ensureNetworkInterfacesIsMutable();
      networkInterfaces_.set(index, value);
    }
    private void addNetworkInterfaces(NetworkInterface value) {
      value.getClass();
  ensureNetworkInterfacesIsMutable();
      networkInterfaces_.add(value);
    }
    private void addNetworkInterfaces(
        int index, NetworkInterface value) {
      value.getClass();
  ensureNetworkInterfacesIsMutable();
      networkInterfaces_.add(index, value);
    }
    private void addAllNetworkInterfaces(
        java.lang.Iterable<? extends NetworkInterface> values) {
      ensureNetworkInterfacesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, networkInterfaces_);
    }
    private void clearNetworkInterfaces() {
      networkInterfaces_ = emptyProtobufList();
    }
    private void removeNetworkInterfaces(
        int index) {
      ensureNetworkInterfacesIsMutable();
      networkInterfaces_.remove(index);
    }

    public static final int IPV4_TIMING_FIELD_NUMBER = 12;
    private IpTiming ipv4Timing_;
    @java.lang.Override
    public boolean hasIpv4Timing() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public IpTiming getIpv4Timing() {
      return ipv4Timing_ == null ? IpTiming.getDefaultInstance() : ipv4Timing_;
    }
    private void setIpv4Timing(IpTiming value) {
      value.getClass();
  ipv4Timing_ = value;
      bitField0_ |= 0x00000001;
    }
    private void mergeIpv4Timing(IpTiming value) {
      value.getClass();
  if (ipv4Timing_ != null &&
          ipv4Timing_ != IpTiming.getDefaultInstance()) {
        ipv4Timing_ =
          IpTiming.newBuilder(ipv4Timing_).mergeFrom(value).buildPartial();
      } else {
        ipv4Timing_ = value;
      }
      bitField0_ |= 0x00000001;
    }
    private void clearIpv4Timing() {  ipv4Timing_ = null;
      bitField0_ = (bitField0_ & ~0x00000001);
    }

    public static final int IPV6_TIMING_FIELD_NUMBER = 13;
    private IpTiming ipv6Timing_;
    @java.lang.Override
    public boolean hasIpv6Timing() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public IpTiming getIpv6Timing() {
      return ipv6Timing_ == null ? IpTiming.getDefaultInstance() : ipv6Timing_;
    }
    private void setIpv6Timing(IpTiming value) {
      value.getClass();
  ipv6Timing_ = value;
      bitField0_ |= 0x00000002;
    }
    private void mergeIpv6Timing(IpTiming value) {
      value.getClass();
  if (ipv6Timing_ != null &&
          ipv6Timing_ != IpTiming.getDefaultInstance()) {
        ipv6Timing_ =
          IpTiming.newBuilder(ipv6Timing_).mergeFrom(value).buildPartial();
      } else {
        ipv6Timing_ = value;
      }
      bitField0_ |= 0x00000002;
    }
    private void clearIpv6Timing() {  ipv6Timing_ = null;
      bitField0_ = (bitField0_ & ~0x00000002);
    }

    public static BidToken parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BidToken parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BidToken parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BidToken parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BidToken parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BidToken parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BidToken parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BidToken parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BidToken parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BidToken parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BidToken parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BidToken parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(BidToken prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          BidToken, Builder> implements
        BidTokenOrBuilder {
      // Construct using com.solrivia.bidservice.token.BidTokenProto.BidToken.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @java.lang.Override
      public int getWidth() {
        return instance.getWidth();
      }
      public Builder setWidth(int value) {
        copyOnWrite();
        instance.setWidth(value);
        return this;
      }
      public Builder clearWidth() {
        copyOnWrite();
        instance.clearWidth();
        return this;
      }

      @java.lang.Override
      public int getHeight() {
        return instance.getHeight();
      }
      public Builder setHeight(int value) {
        copyOnWrite();
        instance.setHeight(value);
        return this;
      }
      public Builder clearHeight() {
        copyOnWrite();
        instance.clearHeight();
        return this;
      }

      @java.lang.Override
      public java.lang.String getFormat() {
        return instance.getFormat();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getFormatBytes() {
        return instance.getFormatBytes();
      }
      public Builder setFormat(
          java.lang.String value) {
        copyOnWrite();
        instance.setFormat(value);
        return this;
      }
      public Builder clearFormat() {
        copyOnWrite();
        instance.clearFormat();
        return this;
      }
      public Builder setFormatBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setFormatBytes(value);
        return this;
      }

      @java.lang.Override
      public java.lang.String getPlacementId() {
        return instance.getPlacementId();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getPlacementIdBytes() {
        return instance.getPlacementIdBytes();
      }
      public Builder setPlacementId(
          java.lang.String value) {
        copyOnWrite();
        instance.setPlacementId(value);
        return this;
      }
      public Builder clearPlacementId() {
        copyOnWrite();
        instance.clearPlacementId();
        return this;
      }
      public Builder setPlacementIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPlacementIdBytes(value);
        return this;
      }

      @java.lang.Override
      public java.lang.String getSdkVersion() {
        return instance.getSdkVersion();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSdkVersionBytes() {
        return instance.getSdkVersionBytes();
      }
      public Builder setSdkVersion(
          java.lang.String value) {
        copyOnWrite();
        instance.setSdkVersion(value);
        return this;
      }
      public Builder clearSdkVersion() {
        copyOnWrite();
        instance.clearSdkVersion();
        return this;
      }
      public Builder setSdkVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSdkVersionBytes(value);
        return this;
      }

      @java.lang.Override
      public java.lang.String getIfa() {
        return instance.getIfa();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIfaBytes() {
        return instance.getIfaBytes();
      }
      public Builder setIfa(
          java.lang.String value) {
        copyOnWrite();
        instance.setIfa(value);
        return this;
      }
      public Builder clearIfa() {
        copyOnWrite();
        instance.clearIfa();
        return this;
      }
      public Builder setIfaBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIfaBytes(value);
        return this;
      }

      @java.lang.Override
      public java.lang.String getUniqueId() {
        return instance.getUniqueId();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getUniqueIdBytes() {
        return instance.getUniqueIdBytes();
      }
      public Builder setUniqueId(
          java.lang.String value) {
        copyOnWrite();
        instance.setUniqueId(value);
        return this;
      }
      public Builder clearUniqueId() {
        copyOnWrite();
        instance.clearUniqueId();
        return this;
      }
      public Builder setUniqueIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUniqueIdBytes(value);
        return this;
      }

      @java.lang.Override
      public java.lang.String getIdfv() {
        return instance.getIdfv();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIdfvBytes() {
        return instance.getIdfvBytes();
      }
      public Builder setIdfv(
          java.lang.String value) {
        copyOnWrite();
        instance.setIdfv(value);
        return this;
      }
      public Builder clearIdfv() {
        copyOnWrite();
        instance.clearIdfv();
        return this;
      }
      public Builder setIdfvBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdfvBytes(value);
        return this;
      }

      @java.lang.Override
      public java.lang.String getIpv4() {
        return instance.getIpv4();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIpv4Bytes() {
        return instance.getIpv4Bytes();
      }
      public Builder setIpv4(
          java.lang.String value) {
        copyOnWrite();
        instance.setIpv4(value);
        return this;
      }
      public Builder clearIpv4() {
        copyOnWrite();
        instance.clearIpv4();
        return this;
      }
      public Builder setIpv4Bytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIpv4Bytes(value);
        return this;
      }

      @java.lang.Override
      public java.lang.String getIpv6() {
        return instance.getIpv6();
      }
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIpv6Bytes() {
        return instance.getIpv6Bytes();
      }
      public Builder setIpv6(
          java.lang.String value) {
        copyOnWrite();
        instance.setIpv6(value);
        return this;
      }
      public Builder clearIpv6() {
        copyOnWrite();
        instance.clearIpv6();
        return this;
      }
      public Builder setIpv6Bytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIpv6Bytes(value);
        return this;
      }

      @java.lang.Override
      public java.util.List<NetworkInterface> getNetworkInterfacesList() {
        return java.util.Collections.unmodifiableList(
            instance.getNetworkInterfacesList());
      }
      @java.lang.Override
      public int getNetworkInterfacesCount() {
        return instance.getNetworkInterfacesCount();
      }
      @java.lang.Override
      public NetworkInterface getNetworkInterfaces(int index) {
        return instance.getNetworkInterfaces(index);
      }
      public Builder setNetworkInterfaces(
          int index, NetworkInterface value) {
        copyOnWrite();
        instance.setNetworkInterfaces(index, value);
        return this;
      }
      public Builder setNetworkInterfaces(
          int index, NetworkInterface.Builder builderForValue) {
        copyOnWrite();
        instance.setNetworkInterfaces(index, builderForValue.build());
        return this;
      }
      public Builder addNetworkInterfaces(NetworkInterface value) {
        copyOnWrite();
        instance.addNetworkInterfaces(value);
        return this;
      }
      public Builder addNetworkInterfaces(
          int index, NetworkInterface value) {
        copyOnWrite();
        instance.addNetworkInterfaces(index, value);
        return this;
      }
      public Builder addNetworkInterfaces(
          NetworkInterface.Builder builderForValue) {
        copyOnWrite();
        instance.addNetworkInterfaces(builderForValue.build());
        return this;
      }
      public Builder addNetworkInterfaces(
          int index, NetworkInterface.Builder builderForValue) {
        copyOnWrite();
        instance.addNetworkInterfaces(index, builderForValue.build());
        return this;
      }
      public Builder addAllNetworkInterfaces(
          java.lang.Iterable<? extends NetworkInterface> values) {
        copyOnWrite();
        instance.addAllNetworkInterfaces(values);
        return this;
      }
      public Builder clearNetworkInterfaces() {
        copyOnWrite();
        instance.clearNetworkInterfaces();
        return this;
      }
      public Builder removeNetworkInterfaces(
          int index) {
        copyOnWrite();
        instance.removeNetworkInterfaces(index);
        return this;
      }

      @java.lang.Override
      public boolean hasIpv4Timing() {
        return instance.hasIpv4Timing();
      }
      @java.lang.Override
      public IpTiming getIpv4Timing() {
        return instance.getIpv4Timing();
      }
      public Builder setIpv4Timing(IpTiming value) {
        copyOnWrite();
        instance.setIpv4Timing(value);
        return this;
        }
      public Builder setIpv4Timing(
          IpTiming.Builder builderForValue) {
        copyOnWrite();
        instance.setIpv4Timing(builderForValue.build());
        return this;
      }
      public Builder mergeIpv4Timing(IpTiming value) {
        copyOnWrite();
        instance.mergeIpv4Timing(value);
        return this;
      }
      public Builder clearIpv4Timing() { copyOnWrite();
        instance.clearIpv4Timing();
        return this;
      }

      @java.lang.Override
      public boolean hasIpv6Timing() {
        return instance.hasIpv6Timing();
      }
      @java.lang.Override
      public IpTiming getIpv6Timing() {
        return instance.getIpv6Timing();
      }
      public Builder setIpv6Timing(IpTiming value) {
        copyOnWrite();
        instance.setIpv6Timing(value);
        return this;
        }
      public Builder setIpv6Timing(
          IpTiming.Builder builderForValue) {
        copyOnWrite();
        instance.setIpv6Timing(builderForValue.build());
        return this;
      }
      public Builder mergeIpv6Timing(IpTiming value) {
        copyOnWrite();
        instance.mergeIpv6Timing(value);
        return this;
      }
      public Builder clearIpv6Timing() { copyOnWrite();
        instance.clearIpv6Timing();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new BidToken();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "width_",
              "height_",
              "format_",
              "placementId_",
              "sdkVersion_",
              "ifa_",
              "uniqueId_",
              "idfv_",
              "ipv4_",
              "ipv6_",
              "networkInterfaces_",
              NetworkInterface.class,
              "ipv4Timing_",
              "ipv6Timing_",
            };
            // Field layout read by the protobuf-lite runtime, in the order of the objects above.
            java.lang.String info =
                "\u0000\r\u0000\u0001\u0001\r\r\u0000\u0001\u0000\u0001\u000b\u0002\u000b\u0003" +
                "\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\u0008\u0208\t\u0208\n" +
                "\u0208\u000b\u001b\f\u1009\u0000\r\u1009\u0001";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<BidToken> parser = PARSER;
          if (parser == null) {
            synchronized (BidToken.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<BidToken>(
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


    private static final BidToken DEFAULT_INSTANCE;
    static {
      BidToken defaultInstance = new BidToken();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        BidToken.class, defaultInstance);
    }

    public static BidToken getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<BidToken> PARSER;

    public static com.google.protobuf.Parser<BidToken> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
