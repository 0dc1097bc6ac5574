/*
 * Mutable pair of int bounds; no code here keeps lower at or below upper.
 */
package app.sync2;

public final class Range {
  public int lower;
  public int upper;
}
