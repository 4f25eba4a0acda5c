/*
 * Receives a chosen file, typed as Object, so implementations cast it.
 */
package nortania;

public interface FileConsumer {
    void consume(Object file);
}
