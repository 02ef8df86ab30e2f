// Stand-in (stubs/): replaces the maker's library of this package, which is not to be had here; see README.
package com.github.houbb.heaven.response.exception;

/**
 * Stand-in for the maker's general unchecked exception.
 */
public class CommonRuntimeException extends RuntimeException {

    public CommonRuntimeException(Throwable cause) {
        super(cause);
    }

}
