/*
 * Makes model types disposable pools, adding no members of its own.
 */
package com.selviro.transceiver.base;

public interface IModel extends IDisposablePool{
}
