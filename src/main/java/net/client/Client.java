/*
 * Holds ClientProvider, which maps a Chain to the Client it delegates to.
 */
package net.client;

public class Client {
    public interface ClientProvider {
        Client getDelegate(Chain chain);
    }
}
