package com.lanvonex.core.alexa.model.zapi;

/**
 * Written from its callers (CallsignMapping's serializer and deserializer): the JSON keys of a
 * stored CallsignMapping. Local storage only; the keys are the property names.
 */
public final class LocalRecordingZapiCacheDataSource {
  private LocalRecordingZapiCacheDataSource() {
  }

  public static String callSignKey() {
    return "callSign";
  }

  public static String cidsKey() {
    return "cids";
  }

  public static String amazonCombeeIdKey() {
    return "amazonCombeeId";
  }
}
