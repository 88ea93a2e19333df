/*
 * Checked exception that carries a message about ad configuration.
 */
package app.ad.core;

public class AdConfigException extends Exception {

    public AdConfigException(String message) {
        super(message);
    }
}
