package norrifen;

import java.util.Map;

/**
 * Receives events (key/value arguments) and plain messages from a sender.
 */
public interface EventSink {
    public void onEvent(Object sender, Map<String, String> args);
    public void onMessage(Object sender, String msg);
}
