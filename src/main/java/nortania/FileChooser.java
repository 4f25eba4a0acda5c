/*
 * Shows an SWT open or save dialog and hands the picked file to a ResultCallback. A missing shell
 * or a cancelled dialog ends in onCancel. Otherwise the file's directory is remembered in
 * RecentDirectory, and the file goes straight to the callback or, when a FileOpener is set, first
 * through opener.verify with a FileChooserTask that either delivers the file or reopens the
 * dialog. The FileConsumer overload wraps the consumer in a FileChooserCallback, which ignores
 * cancellation.
 */
package nortania;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public final class FileChooser
{

    public static FileChooser create(FileFilter filter, FileOpener opener, String title)
    {
        return new FileChooser(filter, false, title, opener);
    }

    public static FileChooser createOverwrite(FileFilter filter, FileOpener opener, String title)
    {
        return new FileChooser(filter, true, title, opener);
    }

    private FileChooser(FileFilter filefilter, boolean flag, String s, FileOpener fileopener)
    {
        filter = filefilter;
        overwrite = flag;
        // A null title falls back to the save title for overwrite choosers and to the open title
        // otherwise.
        title = s == null ? (!flag ? Messages.getOpenTitle() : Messages.getSaveTitle()) : s;
        opener = fileopener;
    }

    public void choose(File file, ShellProvider shellprovider, FileConsumer fileconsumer)
    {
        if (shellprovider == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null",
                    new Object[] {
                "1"
            }));
        }
        choose(file, shellprovider, new FileChooserCallback(this, fileconsumer));
    }

    public void choose(File file, ShellProvider shellprovider, ResultCallback resultcallback)
    {
        if (shellprovider == null) {
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null",
                    new Object[] {
                "1"
            }));
        }

        Shell shell = shellprovider.getShell();
        if (shell == null)
        {
            resultcallback.onCancel();
            return;
        }

        FileDialog filedialog = new FileDialog(shell, (overwrite ? SWT.SAVE : SWT.OPEN) | SWT.PRIMARY_MODAL);
        filedialog.setText(title);
        if (filter != null)
        {
            String s = filter.getExtension();
            String s1 = filter.getDescription();
            // A filter that already matches everything gets a single entry; any other extension,
            // such as "*.txt", gets a second "All files" entry using "*.*" on Windows and "*"
            // elsewhere.
            if (s.equals("*.*") || s.equals("*"))
            {
                filedialog.setFilterExtensions(new String[] {
                    s
                });
                filedialog.setFilterNames(new String[] {
                    s1
                });
            } else
            {
                filedialog.setFilterExtensions(new String[] {
                    s, Platform.isWindows() ? "*.*" : "*"
                });
                filedialog.setFilterNames(new String[] {
                    s1, "All files"
                });
            }
        }
        // Start in the given file's parent or else the last used directory, as resolved by
        // FileUtils.findExistingDirectory; when that yields null the dialog keeps its own default
        // folder.
        File file1 = FileUtils.findExistingDirectory(file != null ? file.getParentFile() : RecentDirectory.getLast());
        if (file1 != null)
            filedialog.setFilterPath(file1.getAbsolutePath());
        if (file != null)
            filedialog.setFileName(file.getName());
        filedialog.setOverwrite(overwrite);
        // open blocks until the dialog closes and returns null when the user cancels.
        String s2 = filedialog.open();
        if (s2 == null)
        {
            resultcallback.onCancel();
            return;
        }
        File file2 = new File(s2);
        RecentDirectory.setLast(file2.getParentFile());
        if (opener == null)
        {
            resultcallback.consume(file2);
            return;
        }
        // On rejection the task calls choose again with the same file, so the dialog reopens on
        // that name and folder.
        opener.verify(file2, false, shellprovider, new FileChooserTask(this, resultcallback, file2, shellprovider));
    }

    private final FileFilter filter;
    private final boolean overwrite;
    private final String title;
    private final FileOpener opener;
}
