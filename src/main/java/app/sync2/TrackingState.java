/*
 * Serializable holder for a reference, one TrackingItem, an array of CountryStatusData events, and
 * integer status and version fields.
 */
package app.sync2;

import java.io.Serializable;

public final class TrackingState implements Serializable {
  // ======================================================
  // Instance fields.
  // ======================================================
  public int version = 3;
  /**
   * Starts as an empty array, not null, so code can loop over it before any events are set.
   */
  public CountryStatusData[] events = new CountryStatusData[0];
  public String reference = null;
  public TrackingItem item = null;
  public int status = 0;


  // ======================================================
  // Constructors.
  // ======================================================
  public TrackingState()
  {
  }
  
}
