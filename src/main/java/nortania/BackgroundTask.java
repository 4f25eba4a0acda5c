package nortania;

/**
 * What a confirmation runs: execute on yes, cancel on no.
 */
public abstract class BackgroundTask {
	protected abstract void execute();

	protected abstract void cancel();
}
