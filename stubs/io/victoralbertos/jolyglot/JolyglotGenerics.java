// Stands in for Jolyglot (io.victoralbertos.jolyglot.JolyglotGenerics, not served): the serializer type RxCache.Builder takes.
package io.victoralbertos.jolyglot;

/**
 * Declares no methods here; Jolyglot's interface declares the JSON conversion methods.
 */
public interface JolyglotGenerics {
}
