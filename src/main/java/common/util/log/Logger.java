package common.util.log;

/**
 * Same log as core.helper.log.Logger; setting logEnabled here sets it there.
 */
public class Logger extends core.helper.log.Logger {
}
