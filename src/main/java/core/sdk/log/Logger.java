package core.sdk.log;

/**
 * Same log as core.helper.log.Logger.
 */
public class Logger extends core.helper.log.Logger {
}
