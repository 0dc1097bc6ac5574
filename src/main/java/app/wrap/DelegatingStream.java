/*
 * Final subclass that hands its Delegate to DelegatingBase and adds nothing.
 */
package app.wrap;

public final class DelegatingStream extends DelegatingBase {
    public DelegatingStream(Delegate delegate) {
        super(delegate);
    }
}
