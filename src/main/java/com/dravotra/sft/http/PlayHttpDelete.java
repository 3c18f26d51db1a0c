package com.dravotra.sft.http;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

/**
 * define the DELETE http request, which may carry a body.
 */
public class PlayHttpDelete extends HttpEntityEnclosingRequestBase {

    public final static String METHOD_NAME = "DELETE";

    public PlayHttpDelete() {
        super();
    }

    public PlayHttpDelete(final URI uri) {
        super();
        setURI(uri);
    }

    /**
     * Creates a new DELETE request with the given URI string.
     * 
     * @param uri
     * @throws IllegalArgumentException
     *             if the uri is invalid.
     */
    public PlayHttpDelete(final String uri) {
        super();
        setURI(URI.create(uri));
    }

    @Override
    public String getMethod() {
        // This value becomes the verb in the request line.
        return METHOD_NAME;
    }

}
