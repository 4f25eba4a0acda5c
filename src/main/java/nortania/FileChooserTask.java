/*
 * Continuation that FileChooser passes to FileOpener.verify: onAccept hands the chosen file to the
 * callback, while onReject reopens the dialog preset to the same file and callback so the user can
 * pick again.
 */
package nortania;

import java.io.File;

class FileChooserTask extends CancellableTask
{

    FileChooserTask(FileChooser filechooser, ResultCallback resultcallback, File file1, ShellProvider shellprovider)
    {
        super();
        chooser = filechooser;
        consumer = resultcallback;
        file = file1;
        parent = shellprovider;
    }

    @Override
    public void onAccept()
    {
        consumer.consume(file);
    }

    @Override
    public void onReject()
    {
        chooser.choose(file, parent, consumer);
    }

    final ResultCallback consumer;
    final File file;
    final ShellProvider parent;
    final FileChooser chooser;
}
