package common.helper.log;

import core.helper.log.Logger;

/**
 * Same log as core.helper.log.Logger.
 */
public class SdkLog extends Logger {
}
