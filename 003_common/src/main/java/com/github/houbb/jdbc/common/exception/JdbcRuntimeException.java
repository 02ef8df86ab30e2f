/*
 * Unchecked exception used to rethrow SQLException, as the handlers here do, or to carry a
 * message.
 */
package com.github.houbb.jdbc.common.exception;

/**
 * jdbc 运行时异常
 */
public class JdbcRuntimeException extends RuntimeException {

    public JdbcRuntimeException(String message) {
        super(message);
    }

    public JdbcRuntimeException(Throwable cause) {
        super(cause);
    }

}
