/*
 * Holds no state and does nothing beyond an empty constructor.
 */
package com.braderen.product.control;

public class BatchQuery {

    public BatchQuery() {
    }
}
