/*
 * Static factory methods that each return a new IdGenerator. Two delegate to IdHelper.snowflake,
 * one keeping the String and one parsing it into a BigInteger, and one delegates to
 * IdHelper.uuid32.
 */
package com.github.houbb.jdbc.mapping.support.id;

import com.github.houbb.jdbc.api.support.id.IdGenerator;

import java.math.BigInteger;

/**
 * id 生成策略
 *
 */
public class IdGenerators {

    /**
     * 结果：字符串
     * @return IdGenerator
     */
    public static IdGenerator<String> snowflake() {
        return new SnowflakeGenerator();
    }

    /**
     * 结果：BigInteger
     * @return  IdGenerator
     */
    public static IdGenerator<BigInteger> snowflakeBigInteger() {
        return new SnowflakeBigIntegerGenerator();
    }

    /**
     * uuid
     * @return IdGenerator
     */
    public static IdGenerator<String> uuid() {
        return new UUIDGenerator();
    }

}
