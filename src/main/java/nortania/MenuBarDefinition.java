/*
 * Subclass hooks build a window's menus by calling addItem. addItem appends an ActionItem to a
 * MenuDefinition and puts it by id into one registry shared by every menu. Menus.finish then
 * copies each registered item's accelerator into the key binding map, so it has to run after the
 * last item is added. install walks the menus recursively and creates an SWT cascade for each one,
 * with a separator, submenu or item for each entry. An item is created only when the ActionContext
 * resolves its action, and a cascade left with nothing but separators is removed.
 */
package nortania;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.NotNull;

/**
 * A window's menus, the items they hold by action id, and the shortcuts bound to them; installing
 * it makes the SWT menu bar of a window from its actions.
 */
public abstract class MenuBarDefinition {
    public static final ActionKey PREFERENCES = ActionKey.of("edit-preferences");
    public static final ActionId SYNTAX_SETUP = ActionId.of("edit-syntax-setup");

    protected final Menus menus = new Menus();
    /**
     * This is the same list object as menus, not a copy, so adding through either name changes
     * both.
     */
    protected final Menus menuBar = menus;
    protected final List<MenuDefinition> viewItems = new ArrayList<>();
    /**
     * Insertion order is kept, and the key binding map is filled from this registry. If an id is
     * added twice, the map keeps the later item under the first position, but both items stay in
     * their menus' entries.
     */
    protected final Map<ActionId, ActionItem> registry = new LinkedHashMap<>();
    /**
     * This map stays empty until Menus.finish or complete runs.
     */
    private final Map<ActionId, Integer> keyBindings = new HashMap<>();

    public final class Menus extends ArrayList<MenuDefinition> {
        public void finish() {
            // There is one binding per registered id, taken from the item held in the registry at
            // the time of the call, so a later call picks up shortcuts set since.
            registry.values().forEach(item -> keyBindings.put(item.id, item.accelerator));
        }

        public void complete() {
            // complete is the same as finish.
            finish();
        }
    }

    protected ActionItem addItem(@NotNull MenuDefinition menu, @NotNull ActionId id, @NotNull String label) {
        return menu.add(id, label, registry);
    }

    protected void addNewItems(@NotNull MenuDefinition menu) {
        // SWT.MOD1 is Command on macOS and Ctrl on other platforms.
        addItem(menu, CommonActions.NEW_MERGE, Messages.dialogLabel("New 3-Way Merge")).setShortcut(SWT.MOD1, 'n');
    }

    protected void addExitItem(@NotNull MenuDefinition menu) {
        addItem(menu, CommonActions.EXIT, "Exit").setShortcut(SWT.MOD1, 'q');
    }

    protected void addPreferencesItem(@NotNull MenuDefinition menu) {
        addItem(menu, PREFERENCES, Messages.dialogLabel("Preferences"));
    }

    protected void addFileMenuHeader(@NotNull MenuDefinition menu) {
        addNewItems(menu);
    }

    protected void addFileMenuFooter(@NotNull MenuDefinition menu) {
        addExitItem(menu);
    }

    protected void addEditMenuFooter(@NotNull MenuDefinition menu) {
        addItem(menu, CustomizeAction.ID, Messages.dialogLabel("Customize"));
        addItem(menu, SYNTAX_SETUP, Messages.dialogLabel("Syntax Setup"));
        addPreferencesItem(menu);
    }

    protected MenuDefinition createWindowMenu() {
        MenuDefinition menu = new MenuDefinition("Window");
        addItem(menu, WindowActions.CLOSE, "Close").setShortcut(SWT.MOD1, 'w');
        return menu;
    }

    protected MenuDefinition createHelpMenu() {
        MenuDefinition menu = new MenuDefinition("Help");
        // A modifier of 0 binds F1 on its own.
        addItem(menu, CommonActions.HELP, "Online Help").setShortcut(0, SWT.F1);
        addItem(menu, CommonActions.ABOUT, "About");
        return menu;
    }

    public Map<ActionId, ActionItem> getActionRegistry() {
        // This returns the live registry, so callers see and can change later registrations.
        // getActionIds returns the same map.
        return registry;
    }

    public Map<ActionId, ActionItem> getActionIds() {
        return registry;
    }

    public Menus getMenuBar() {
        return menus;
    }

    public Map<ActionId, Integer> getKeyBindings() {
        return keyBindings;
    }

    /**
     * Makes the shell's menu bar; an item whose action this window did not register is left out.
     */
    public void install(@NotNull ActionContext actions, Object model, @NotNull Shell shell) {
        // The items are built into the bar before it is set on the shell. Each top-level menu
        // becomes one cascade, unless addMenu removes it.
        Menu bar = new Menu(shell, SWT.BAR);
        menus.forEach(menu -> addMenu(menu, bar, actions));
        shell.setMenuBar(bar);
    }

    private void addMenu(MenuDefinition definition, Menu parent, ActionContext actions) {
        MenuItem cascade = new MenuItem(parent, SWT.CASCADE);
        cascade.setText(definition.title);
        Menu menu = new Menu(cascade);
        cascade.setMenu(menu);
        // A null entry is a separator and a MenuDefinition is a submenu. Any other entry is
        // treated as an ActionItem.
        for (Object entry : definition.entries) {
            if (entry == null) {
                new MenuItem(menu, SWT.SEPARATOR);
            } else if (entry instanceof MenuDefinition submenu) {
                // A submenu recurses with the new menu as its parent, so it is also removed if it
                // ends up holding only separators.
                addMenu(submenu, menu, actions);
            } else if (actions.getAction(((ActionItem) entry).id) != null) {
                ActionItem item = (ActionItem) entry;
                createItem(menu, item, actions.getAction(item.id), actions).setAccelerator(item.accelerator);
            }
        }
        // allMatch is true for an empty array, so a menu with no items is removed just like one
        // holding only separators.
        if (Arrays.stream(menu.getItems()).allMatch(item -> (item.getStyle() & SWT.SEPARATOR) != 0)) {
            cascade.dispose();
        }
    }

    static MenuItem createItem(@NotNull Menu menu, @NotNull ActionItem item, @NotNull GuiAction action, @NotNull ActionContext actions) {
        // Toggle actions become check items, and every other action becomes a push item.
        MenuItem menuItem = new MenuItem(menu, action instanceof ToggleAction ? SWT.CHECK : SWT.PUSH);
        // The action's own text takes precedence over the label the item was registered with.
        // Either text then passes through item.menuText.
        menuItem.setText(item.menuText(action.getText() != null ? action.getText() : item.label));
        // The ActionItem is attached to the widget so it can later be read from the widget itself.
        menuItem.setData(item);
        action.bind(menuItem, actions);
        return menuItem;
    }
}
