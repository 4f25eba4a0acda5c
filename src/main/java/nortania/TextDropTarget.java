/*
 * Drop target for a Text field that replaces the field's content with the dropped path, selects
 * all of it and gives the field focus. FileDropTarget's helpers call the package constructor,
 * whose DropMarker argument is ignored, and that constructor delegates to the private one.
 */
package nortania;

import java.io.File;

import org.eclipse.swt.widgets.Text;

final class TextDropTarget extends FileDropTarget
{

    private TextDropTarget(Text text1,
                           boolean acceptsFiles,
                           boolean acceptsDirectories)
    {
        super(text1, acceptsFiles, acceptsDirectories);
        text = text1;
    }

    @Override
    protected void onFileDropped(File file)
    {
        if (file == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "0"
            }));
        text.setText(file.getPath());
        text.selectAll();
        text.setFocus();
    }

    private final Text text;

    TextDropTarget(Text text1, boolean flag, boolean flag1, DropMarker dropmarker)
    {
        this(text1, flag, flag1);
    }
}
