/*
 * An empty class; the tests hand an instance to ClientProvider.getDelegate.
 */
package net.client;

public class Chain {
}
