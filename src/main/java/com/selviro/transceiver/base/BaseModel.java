/*
 * Declares an empty class with no fields or methods.
 */
package com.selviro.transceiver.base;

public class BaseModel {
}
