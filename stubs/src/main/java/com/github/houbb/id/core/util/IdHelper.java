// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.id.core.util;

import java.util.UUID;

/**
 * Stand-in for the maker's id library: snowflake and UUID ids.
 */
public final class IdHelper {

    /**
     * 2020-01-01T00:00:00Z, the start of the snowflake time bits.
     */
    private static final long EPOCH = 1577836800000L;

    private static final int WORKER_BITS = 10;

    private static final int SEQUENCE_BITS = 12;

    private static final long SEQUENCE_MASK = (1L << SEQUENCE_BITS) - 1;

    /**
     * This process's worker number.
     */
    private static final long WORKER_ID = 1L;

    private static long lastMills = -1L;

    private static long sequence = 0L;

    private IdHelper() {
    }

    /**
     * @return a snowflake id as decimal text: milliseconds since EPOCH, then the worker, then a
     * sequence within the millisecond; unique and increasing in this process
     */
    public static synchronized String snowflake() {
        long mills = Math.max(System.currentTimeMillis(), lastMills);
        if (mills == lastMills) {
            sequence = (sequence + 1) & SEQUENCE_MASK;
            if (sequence == 0) {
                // This millisecond is used up: go on with the next one.
                mills++;
            }
        } else {
            sequence = 0L;
        }
        lastMills = mills;
        long id = ((mills - EPOCH) << (WORKER_BITS + SEQUENCE_BITS))
                | (WORKER_ID << SEQUENCE_BITS)
                | sequence;
        return String.valueOf(id);
    }

    /**
     * @return a random UUID as 32 hex characters
     */
    public static String uuid32() {
        return UUID.randomUUID().toString().replace("-", "");
    }

}
