package nortania;

/**
 * Told how much of a job is done, from 0 to 1.
 */
public interface Progress {
    void worked(double fraction);
}
