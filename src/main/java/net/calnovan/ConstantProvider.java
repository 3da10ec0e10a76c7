package net.calnovan;

import net.client.Chain;
import net.client.Client;

/**
 * A {@link Client.ClientProvider} that always returns the same delegate,
 * ignoring the chain.
 */
public final class ConstantProvider implements Client.ClientProvider {
    public final Client delegate;

    public ConstantProvider(Client delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Client getDelegate(Chain chain) {
        return delegate;
    }
}
