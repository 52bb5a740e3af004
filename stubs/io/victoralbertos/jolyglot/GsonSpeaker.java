// Stands in for Jolyglot's Gson binding (io.victoralbertos.jolyglot.GsonSpeaker, not served).
package io.victoralbertos.jolyglot;

/**
 * Empty here, unlike Jolyglot's GsonSpeaker, which converts objects to and from JSON through Gson.
 */
public class GsonSpeaker implements JolyglotGenerics {
}
