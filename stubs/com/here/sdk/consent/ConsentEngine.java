// A stand-in for the HERE SDK (com.here.sdk.consent.ConsentEngine): only the members this app uses.
package com.here.sdk.consent;

import com.here.sdk.core.errors.InstantiationErrorException;

public final class ConsentEngine {
    public enum UserReply {
        GRANTED,
        DENIED,
        NOT_HANDLED
    }

    private UserReply reply = UserReply.NOT_HANDLED;

    public ConsentEngine() throws InstantiationErrorException {
    }

    public UserReply getUserConsentState() {
        return reply;
    }

    /** The stand-in asks nobody: the reply is taken as granted. */
    public void requestUserConsent() {
        reply = UserReply.GRANTED;
    }
}
