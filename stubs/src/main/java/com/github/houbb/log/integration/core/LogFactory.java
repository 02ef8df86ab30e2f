// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.log.integration.core;

import org.slf4j.LoggerFactory;

/**
 * Stand-in for the maker's log factory: a Log backed by the SLF4J logger of the class.
 */
public final class LogFactory {

    private LogFactory() {
    }

    public static Log getLog(Class<?> clazz) {
        return new Log(LoggerFactory.getLogger(clazz));
    }

}
