package core.helper.net;

import core.helper.listener.SuccessListener;

/**
 * Same callback as SuccessListener.
 */
public interface SuccessCallback extends SuccessListener {
}
