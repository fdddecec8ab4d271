/*
 * Declares a single boolean check, isValid, for implementing classes.
 */
package com.lanletix.ridgid.activities;

public interface Validatable {
    boolean isValid();
}
