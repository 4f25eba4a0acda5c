/*
 * Builds edit actions over one SyncController and its preferences. The change actions move through
 * changes and take their enablement from canNavigate. The two ignore toggles are settings stored
 * under preview keys; flipping one sets the matching diff option and marks the diff panel again.
 * The syntax action pops up one item per syntax, and the settings action edits the controller's
 * font.
 */
package nortania;

import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.jetbrains.annotations.NotNull;

public final class EditActions {
	private final SyncController controller;
	private final Preferences preferences;

	EditActions(@NotNull SyncController controller, @NotNull Preferences preferences) {
		this.controller = controller;
		this.preferences = preferences;
	}

	/**
	 * Each call creates a new action object.
	 */
	GuiAction getPreviousChangeAction() {
		return createChangeAction(false);
	}

	GuiAction getNextChangeAction() {
		return createChangeAction(true);
	}

	GuiAction getIgnoreWhitespaceAction() {
		// Stored under preview.ignoreWhitespace, with false as the default.
		return createIgnoreAction("preview.ignoreWhitespace", ignore -> controller.getDiffOptions().ignoreWhitespace = ignore);
	}

	GuiAction getIgnoreCaseAction() {
		return createIgnoreAction("preview.ignoreCase", ignore -> controller.getDiffOptions().ignoreCase = ignore);
	}

	GuiAction createSetSyntaxAction(@NotNull ShellProvider shellProvider) {
		return new GuiAction() {
			@Override
			protected void run() {
				Menu menu = new Menu(shellProvider.getShell(), SWT.POP_UP);
				// The menu is built anew on each run from Syntax.all, and picking an item sets
				// that syntax on the controller.
				for (Syntax syntax : Syntax.all(preferences)) {
					MenuItem item = new MenuItem(menu, SWT.PUSH);
					item.setText(syntax.name());
					item.addListener(SWT.Selection, event -> controller.setSyntax(syntax));
				}
				menu.setVisible(true);
			}
		};
	}

	GuiAction createSettingsAction(@NotNull ShellProvider shellProvider) {
		// Reading and writing the font go through the controller via method references.
		return new TextSettingsActions(controller::getFont, controller::setFont, preferences.getDisplay().getTextSettings(), shellProvider);
	}

	private GuiAction createChangeAction(boolean next) {
		return new GuiAction() {
			@Override
			protected void run() {
				controller.navigate(next);
			}

			@Override
			protected boolean isEnabled() {
				return controller.canNavigate(next);
			}
		};
	}

	private GuiAction createIgnoreAction(@NotNull String key, @NotNull Consumer<Boolean> option) {
		// The trailing braces make an anonymous subclass of SettingAction.
		return new SettingAction(new EditableSetting(preferences, key, false), ignore -> {
			option.accept(ignore);
			// Marks the differences again right after the option changes, so the panel reflects
			// the new flag.
			controller.diffPanel.mark();
		}) {
		};
	}
}
