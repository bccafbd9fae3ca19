/*
 * Holds a request id and a success flag, both set by the constructor and read through getters.
 */
package com.lorvinor.networkinterface;

public class ReturnObject {
  boolean isSuccessful;
  String requestId;

  public ReturnObject(String id, boolean isSuccessful) {
    this.requestId = id;
    this.isSuccessful = isSuccessful;
  }

  public String getRequestId() {
    return requestId;
  }

  public boolean isSuccessful() {
    return isSuccessful;
  }
}
