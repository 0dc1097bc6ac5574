package response;

/**
 * A web-service reply reduced to its status and its payload. The status is the service's status
 * string ("0" when the call succeeded) and the payload the record read from the reply, or null.
 */
public final class ApiResponse {
    /** The status string of the reply. */
    public Object code;
    /** The record read from the reply; its type depends on the call. */
    public Object data;

    public ApiResponse(Object code, Object data) {
        this.code = code;
        this.data = data;
    }
}
