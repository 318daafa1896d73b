package com.braderen.product.exception;

/**
 * Thrown when a section or query name is not in the queries document.
 */
public class IllegalTagNameException extends Exception {

    public IllegalTagNameException() {
    }

    public IllegalTagNameException(String theMessage) {
        super(theMessage);
    }
}
