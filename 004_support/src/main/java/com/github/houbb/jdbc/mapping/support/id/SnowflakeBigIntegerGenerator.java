/*
 * Generates each id by parsing the text from IdHelper.snowflake into a BigInteger.
 */
package com.github.houbb.jdbc.mapping.support.id;

import com.github.houbb.id.core.util.IdHelper;
import com.github.houbb.jdbc.api.support.id.IdGenerator;

import java.math.BigInteger;

/**
 * SnowflakeBigIntegerGenerator
 *
 */
public class SnowflakeBigIntegerGenerator implements IdGenerator<BigInteger> {

    @Override
    public BigInteger id() {
        String text = IdHelper.snowflake();
        // new BigInteger(String) reads base 10 and throws NumberFormatException on any text that
        // is not a decimal integer.
        return new BigInteger(text);
    }

}
