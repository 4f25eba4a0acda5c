/*
 * Owns one sync engine and one file tree per session and hands out those same instances to every
 * caller. getOptions builds a fresh ActionOptions over the preferences on each call, and
 * getProfiles returns that same Preferences, so profiles are kept in the settings file.
 */
package nortania;

import org.jetbrains.annotations.NotNull;

/**
 * The application object of a run; each link of the service chains is the session.
 */
public final class Session extends Application {
	private final FileTree globalTree = new FileTree();
	private final SyncEngine syncEngine = new SyncEngine();

	public Session getServices() {
		return this;
	}

	public Session getActionSettings() {
		return this;
	}

	public Session getPreferenceStore() {
		return this;
	}

	public Session getEngines() {
		return this;
	}

	public Session getWindowSupport() {
		return this;
	}

	public ActionOptions getOptions() {
		return new ActionOptions(getPreferences());
	}

	public SyncEngine getSyncEngine() {
		return syncEngine;
	}

	public FileTree getGlobalTree() {
		return globalTree;
	}

	public SyncMenuBar getMenuBar() {
		return getMenuRegistry().getSyncMenuBar();
	}

	public @NotNull Preferences getProfiles() {
		return getPreferences();
	}
}
