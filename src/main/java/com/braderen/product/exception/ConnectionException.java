package com.braderen.product.exception;

/**
 * Thrown when access to a web resource is not granted.
 */
public class ConnectionException extends Exception {
}
