// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.log.integration.core;

import org.slf4j.Logger;

/**
 * Stand-in for the maker's logging facade: hands each call on to SLF4J, whose "{}" placeholders
 * the messages use.
 */
public class Log {

    private final Logger logger;

    Log(Logger logger) {
        this.logger = logger;
    }

    public void info(String format, Object... args) {
        logger.info(format, args);
    }

    public void warn(String format, Object... args) {
        logger.warn(format, args);
    }

    public void error(String message, Throwable throwable) {
        logger.error(message, throwable);
    }

}
