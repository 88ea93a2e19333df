/*
 * Checked exception that carries a message about showing an ad.
 */
package app.ad.core;

public class AdShowException extends Exception {

    public AdShowException(String message) {
        super(message);
    }
}
