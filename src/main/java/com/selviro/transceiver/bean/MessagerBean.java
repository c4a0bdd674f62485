/*
 * Declares an empty class with no fields or methods.
 */
package com.selviro.transceiver.bean;

public class MessagerBean {
}
