/*
 * A GUI action that opens a URL in the system browser, enabled only while a URL is set. If the
 * browser cannot be started, it shows an error dialog containing the URL so the user can open it
 * by hand. The constructors and setUrl assert the GUI thread.
 */
package nortania;

public class OpenUrlAction extends GuiAction {
	private final ShellProvider parentContext;
	private final String dialogTitle;
	private String url;

	private OpenUrlAction(final String dialogTitle, final ShellProvider parentContext) {
		super();

		com.syntevo.common.gui.GuiThread.assertGuiThread();

		this.parentContext = parentContext;
		this.dialogTitle = dialogTitle;

		// The URL is still null at this point, so the action starts disabled until the public
		// constructor calls setUrl.
		updateState();
	}

	public OpenUrlAction(final String text, final String linkUrl, final String dialogTitle, final ShellProvider parentContext) {
		this(dialogTitle, parentContext);

		if (text != null) {
			setText(text);
		}

		setUrl(linkUrl);
	}

	@Override
	protected boolean isEnabled() {
		return super.isEnabled() && url != null;
	}

	@Override
	protected void run() {
		openBrowser();
	}

	/**
	 * Each change re-evaluates enablement, so passing null disables the action.
	 */
	public void setUrl(final String url) {
		com.syntevo.common.gui.GuiThread.assertGuiThread();
		this.url = url;
		updateState();
	}

	/**
	 * Returns whether BrowserLauncher reported success. On failure the error dialog is shown
	 * before false is returned.
	 */
	protected boolean openBrowser() {
		if (BrowserLauncher.open(url)) {
			return true;
		} else {
			Dialogs.showError(dialogTitle, "Could not open your browser.",
					"Please open the following URL yourself in the browser:\n" + url, false, parentContext);
			return false;
		}
	}
}
