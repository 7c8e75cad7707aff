/*
 * Builds a TaggedLogger with the fixed tag "Auth" and passes any extra arguments straight through.
 */
package app.auth;

import app.diagnostics.TaggedLogger;

public final class AuthLoggerFactory {
    public static TaggedLogger create(String... extra) {
        return new TaggedLogger("Auth", extra);
    }
}
