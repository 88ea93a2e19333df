package core.helper.listener;

/**
 * Told the url of each tracking request that succeeded.
 */
public interface SuccessListener {
    void onSuccess(String url);
}
