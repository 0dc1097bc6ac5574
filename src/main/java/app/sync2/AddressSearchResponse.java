/*
 * Plain holder for an address search reply and its LocationDetail results.
 */
package app.sync2;

public final class AddressSearchResponse {
	public boolean isTruncated;
	public boolean hasMore;
	public int code;
	public Long timestamp;
	public LocationDetail[] locations;
}
