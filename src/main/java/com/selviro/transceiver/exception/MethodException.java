package com.selviro.transceiver.exception;

/**
 * A method was used in a way it does not support.
 */
public class MethodException extends RuntimeException {

    public MethodException(String message) {
        super(message);
    }

    public static MethodException def(String msg) {
        return new MethodException(msg);
    }

    /**
     * For overrides a subclass cannot honour; unchecked, so no throws clause is needed.
     */
    public static MethodException unSupport() {
        return new MethodException("不支持");
    }
}
