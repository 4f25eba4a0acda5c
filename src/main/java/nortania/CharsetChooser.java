/*
 * A read-only drop-down of the available encodings. Each combo entry sits at the same position as
 * its encoding in the list, so the selected index maps straight back to a FileEncoding. create
 * must run before getWidget or getCharset, because the combo is null until then.
 */
package nortania;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.NotNull;

public final class CharsetChooser extends Editor {
    private final List<FileEncoding> encodings = FileEncoding.available();
    private Combo combo;

    public CharsetChooser() {
        super("Encoding");
    }

    public Control create(@NotNull WidthGroup widthGroup, @NotNull Composite parent) {
        combo = new Combo(parent, SWT.READ_ONLY | SWT.DROP_DOWN);
        encodings.forEach(encoding -> combo.add(encoding.toString()));
        // Selecting the first entry keeps getSelectionIndex from being -1 while the list has
        // entries. With an empty list it stays -1, and getCharset would throw.
        combo.select(0);
        combo.setVisibleItemCount(20);
        // Every change of selection is reported to the editor's listeners through notifyChanged.
        combo.addModifyListener(event -> notifyChanged());
        widthGroup.add(combo);
        return combo;
    }

    @Override
    public Control getWidget() {
        return combo;
    }

    public FileEncoding getCharset() {
        return encodings.get(combo.getSelectionIndex());
    }
}
