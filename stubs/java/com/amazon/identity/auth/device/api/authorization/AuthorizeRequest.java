// Stand-in for Login with Amazon (com.amazon.identity.auth.device), not the SDK itself.
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.api.workflow.RequestContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builder collects a context and scopes; build freezes a copy of the scopes, and only the context
 * can be read back.
 */
public class AuthorizeRequest {

    private final RequestContext requestContext;
    private final List<Scope> scopes;

    private AuthorizeRequest(Builder builder) {
        this.requestContext = builder.requestContext;
        this.scopes = Collections.unmodifiableList(new ArrayList<>(builder.scopes));
    }

    public RequestContext getRequestContext() {
        return requestContext;
    }

    public static class Builder {

        private final RequestContext requestContext;
        private final List<Scope> scopes = new ArrayList<>();

        public Builder(RequestContext requestContext) {
            this.requestContext = requestContext;
        }

        public Builder addScopes(Scope... scopes) {
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public AuthorizeRequest build() {
            return new AuthorizeRequest(this);
        }
    }
}
