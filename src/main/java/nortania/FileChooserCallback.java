/*
 * Adapts a FileConsumer to ResultCallback for FileChooser: cancellation is ignored, and consume
 * passes a non-null result on as a File.
 */
package nortania;

import java.io.File;

class FileChooserCallback
        implements ResultCallback
{

    FileChooserCallback(FileChooser filechooser, FileConsumer fileconsumer)
    {
        chooser = filechooser;
        consumer = fileconsumer;
    }

    public void accept(File file)
    {
        if (file == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "0"
            }));
        consumer.consume(file);
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void consume(Object obj)
    {
        if (obj == null)
            throw new IllegalArgumentException(String.format("Argument %s for @NotNull parameter must not be null", new Object[] {
                "0"
            }));
        // Any object that is not a File fails here with ClassCastException.
        accept((File) obj);
    }

    final FileConsumer consumer;
    final FileChooser chooser;
}
