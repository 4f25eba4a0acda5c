/*
 * Builds the action that lets the user change menu shortcuts. Running it opens a dialog that lists
 * each item with its current shortcut. Picking a row and pressing a key stroke records the new
 * accelerator in a pending map and redraws that row. Only when the callback's merge runs is each
 * change saved to the preferences and written into its item, and then the shell's menu bar is
 * walked to refresh the matching entries.
 */
package nortania;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.syntevo.common.gui.GuiPreferences;
import com.syntevo.q.gui.KeyStroke;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.jetbrains.annotations.NotNull;

final class CustomizeAction {
	static final ActionId ID = ActionId.of("edit-customize");

	static GuiAction create(@NotNull Map<ActionId, ActionItem> registry, @NotNull List<MenuDefinition> menuBar, @NotNull Map<ActionId, ActionItem> ids,
							@NotNull ActionDefaults defaults, @NotNull GuiPreferences preferences, @NotNull ShellProvider shellProvider) {
		ActionOptions options = new ActionOptions(preferences);
		return new GuiAction() {
			@Override
			protected void run() {
				// The snapshot is taken on each run, so list rows and items share indexes for the
				// whole dialog; row 3 always means items.get(3).
				List<ActionItem> items = List.copyOf(ids.values());
				// Pending changes, keyed by item. A second stroke for the same row replaces the
				// first one.
				Map<ActionItem, Integer> changes = new HashMap<>();
				new OkCancelDialog(SWT.DIALOG_TRIM, "Customize", "Select a menu item, then press its new shortcut.", shellProvider) {
					@Override
					protected Control createDialogArea(@NotNull Composite parent) {
						Composite area = new Composite(parent, SWT.NONE);
						area.setLayout(new GridLayout());
						org.eclipse.swt.widgets.List list = new org.eclipse.swt.widgets.List(area, SWT.BORDER | SWT.V_SCROLL);
						list.setLayoutData(new GridData(400, 300));
						items.forEach(item -> list.add(item.menuText(item.label)));
						SelectionTextField field = new SelectionTextField("Shortcut", area);
						field.addChangeListener(editor -> {
							KeyStroke stroke = field.getSelection();
							// Needs a selected row and a real key. A stroke made only of modifiers
							// has key zero and is ignored.
							if (list.getSelectionIndex() >= 0 && stroke.key() != 0) {
								changes.put(items.get(list.getSelectionIndex()), stroke.modifiers() | stroke.key());
								// The row shows the new stroke while item.accelerator keeps its
								// old value until merge runs.
								list.setItem(list.getSelectionIndex(), items.get(list.getSelectionIndex()).label + "\t" + stroke.format());
							}
						});
						return area;
					}
				}.open(new DialogCallback() {
					@Override
					protected void merge() {
						// The assignment inside the call updates the item and also yields the
						// value that gets saved.
						changes.forEach((item, accelerator) -> options.set(item.id, item.accelerator = accelerator));
						// Refreshes the menu bar that is already built, so it shows the new
						// shortcuts without being rebuilt.
						update(shellProvider.getShell().getMenuBar(), changes);
					}
				});
			}
		};
	}

	/**
	 * Recurses into each submenu and updates leaf items whose data is a changed ActionItem. It
	 * reads item.accelerator, so merge must set that value first.
	 */
	private static void update(@NotNull Menu menu, @NotNull Map<ActionItem, Integer> changes) {
		for (MenuItem menuItem : menu.getItems()) {
			if (menuItem.getMenu() != null) {
				update(menuItem.getMenu(), changes);
			} else if (changes.containsKey(menuItem.getData())) {
				ActionItem item = (ActionItem) menuItem.getData();
				menuItem.setAccelerator(item.accelerator);
				menuItem.setText(item.menuText(item.label));
			}
		}
	}
}
