package app.callback;

/**
 * Implemented by a generated binding that hands out {@link ClickCallback} and
 * {@link LongClickHandler} listeners. The sourceId is the number the listener was built with,
 * so one binding can tell its click targets apart.
 */
public interface BindingCallback {

    void onCallback(int sourceId);
}
