package net.options;

/** The outcome of a request made on a route. */
public final class Options {
    /** The response code. */
    public int code;
    /** What went wrong, if anything did. */
    public Exception error;

    public boolean isError() {
        return error != null;
    }
}
