/*
 * Accepts a single file or directory dropped onto an SWT control and passes it to onFileDropped.
 * The constructor registers the object as the listener of a new DropTarget limited to
 * FileTransfer. The drag callbacks refuse other data types, and drop filters by item count, null
 * path and the kind of item on disk. The static helpers attach a TextDropTarget to a Text and
 * differ only in which kinds they accept.
 */
package nortania;

import java.io.File;

import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public abstract class FileDropTarget extends DropTargetAdapter
{

    public static void enableTextDrop(Text text)
    {
        // The result is not kept; the DropTarget registered in the constructor holds it as a
        // listener.
        new TextDropTarget(text, true, false, null);
    }

    public static void enableDirectoryDrop(Text text)
    {
        new TextDropTarget(text, false, true, null);
    }

    public static void enableDropAny(Text text)
    {
        new TextDropTarget(text, true, true, null);
    }

    protected FileDropTarget(Control control,
                             boolean acceptsFiles,
                             boolean acceptsDirectories)
    {
        // At least one kind must be accepted, otherwise every drop would be filtered out.
        Checks.assertTrue(acceptsFiles || acceptsDirectories);
        this.acceptsFiles = acceptsFiles;
        this.acceptsDirectories = acceptsDirectories;
        DropTarget droptarget = new DropTarget(control, DND.DROP_COPY | DND.DROP_MOVE | DND.DROP_DEFAULT);
        droptarget.setTransfer(new Transfer[] {
            FileTransfer.getInstance()
        });
        droptarget.addDropListener(this);
    }

    @Override
    public void dragEnter(DropTargetEvent droptargetevent)
    {
        if (!FileTransfer.getInstance().isSupportedType(droptargetevent.currentDataType))
            droptargetevent.detail = DND.DROP_NONE;
    }

    public void dragOperationChanged(DropTargetEvent droptargetevent)
    {
        if (!FileTransfer.getInstance().isSupportedType(droptargetevent.currentDataType))
            droptargetevent.detail = DND.DROP_NONE;
    }

    @Override
    public void drop(DropTargetEvent droptargetevent)
    {
        if (!FileTransfer.getInstance().isSupportedType(droptargetevent.currentDataType))
            return;
        String[] paths = (String[]) droptargetevent.data;
        // Dropping several items at once, for example two files, is ignored entirely rather than
        // taking the first.
        if (paths == null || paths.length != 1)
            return;
        String path = paths[0];
        if (path == null)
            return;
        File file = new File(path);
        if (!accepts(file))
            return;
        onFileDropped(file);
    }

    private boolean accepts(File file)
    {
        // A path that is neither a directory nor a regular file, such as one deleted after the
        // drag began, is rejected.
        if (file.isDirectory())
            return acceptsDirectories;
        if (file.isFile())
            return acceptsFiles;
        else
            return false;
    }

    protected abstract void onFileDropped(File file);

    private final boolean acceptsFiles;
    private final boolean acceptsDirectories;

}
